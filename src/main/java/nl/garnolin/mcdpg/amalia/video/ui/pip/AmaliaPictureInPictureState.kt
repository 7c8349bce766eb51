/*
 * Supplies composables with a remembered picture-in-picture state. Tooling previews get a preview
 * implementation. Otherwise a DefaultPictureInPictureState is kept across recreation through a
 * Saver that stores only the data and the mode flag. Context and the current mode are keys, so a
 * change in either makes rememberSaveable build a fresh state.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

@Composable
fun rememberAmaliaPictureInPictureState(): AmaliaPictureInPictureState {
    val context = LocalContext.current

    val inPipMode = isInPipMode()

    return if (LocalInspectionMode.current) {
        PreviewPictureInPictureState()
    } else {
        rememberSaveable(
            context,
            inPipMode,
            saver = AmaliaPictureInPictureStateSaver
        ) {
            DefaultPictureInPictureState(context, inPipMode)
        }
    }
}

/**
 * Saver that restores the state with the current context
 */
internal val AmaliaPictureInPictureStateSaver: Saver<AmaliaPictureInPictureState, AmaliaPictureInPictureSavedState>
    /**
     * A composable getter, so a restored state is bound to the context current at restore time
     * rather than to one kept from before.
     */
    @Composable get() {
        val context = LocalContext.current

        return Saver(
            save = { AmaliaPictureInPictureSavedState(it.data, it.isInPipMode) },
            restore = {
                DefaultPictureInPictureState(
                    context = context,
                    inPipMode = it.inPipMode,
                    data = it.data
                )
            }
        )
    }

/**
 * Picture-in-picture of the video host's activity: whether it may be used and is active, and the
 * video it shows.
 */
interface AmaliaPictureInPictureState {
    val data: AmaliaPictureInPictureData?
    val isInPipMode: Boolean

    fun isPipEnabled(): Boolean

    fun enterPipMode(data: AmaliaPictureInPictureData)

    fun updatePipMode(data: AmaliaPictureInPictureData)

    fun clear()
}
