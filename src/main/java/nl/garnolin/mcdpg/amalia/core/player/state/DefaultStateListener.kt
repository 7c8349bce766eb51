package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.text.Cue

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat

/**
 * A listener interface for handling various state changes within the player lifecycle.
 */
interface DefaultStateListener : StateMachine.StateListener {

    /**
     * Called when the application enters the background.
     */
    override fun onAppEnteredBackground() {}

    /**
     * Called when the application enters the foreground.
     */
    override fun onAppEnteredForeground() {}

    /**
     * Called when an error occurs.
     */
    override fun onError(amaliaException: AmaliaException) {}

    /**
     * Called when a player control is clicked.
     *
     * @param control The [Control] that was clicked.
     */
    override fun onControlClicked(control: Control) {}

    /**
     * Called when the state of the player changes.
     *
     * @param state The new [ContentState].
     */
    override fun onStateChanged(state: ContentState) {}

    /**
     * Called when the state of the UI changes.
     *
     * @param uiState The new [UIState].
     */
    override fun onUiStateChanged(uiState: UIState) {}

    /**
     * Called when the state of an advertisement changes.
     *
     * @param key The identifier of the ad.
     * @param adState The current [AdState].
     */
    override fun onAdStateChanged(key: String, adState: AdState) {}

    /**
     * Called when the state of a closed caption track changes.
     *
     * @param cues A list of new [Cue]s.
     */
    override fun onCues(cues: List<Cue>) {}

    /**
     * Called when the video format/quality changes.
     *
     * @param videoFormat The new [VideoFormat].
     */
    override fun onVideoFormatChanged(videoFormat: VideoFormat) {}

    /**
    * Called when the content progress changes.
    *
    * @param progress The new content [Progress].
    */
    override fun onProgressChanged(progress: Progress) {}

    /**
     * Called when the ad progress changes.
     *
     * @param progress The new ad [Progress].
     */
    override fun onAdProgressChanged(progress: Progress) {}
}
