/*
 * Reports PiP as off and disabled, holds no data, and ignores every enter, update and clear call.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

/**
 * A preview implementation of [AmaliaPictureInPictureState].
 */
internal class PreviewPictureInPictureState : AmaliaPictureInPictureState {

    private var inPipMode = false
    override val isInPipMode: Boolean
        get() = inPipMode
    private var pipEnabled = false
    override fun isPipEnabled(): Boolean = pipEnabled
    /**
     * Stays null because nothing here assigns it, so PictureInPictureHost never sets up its
     * broadcast receiver.
     */
    override var data: AmaliaPictureInPictureData? = null
        private set

    override fun enterPipMode(data: AmaliaPictureInPictureData) {
    }

    override fun updatePipMode(data: AmaliaPictureInPictureData) {
    }

    override fun clear() {
    }
}
