/*
 * Fires onClose when the host activity leaves picture-in-picture while its lifecycle is only
 * CREATED, meaning stopped rather than started or resumed, so expanding back to full screen does
 * not trigger it. The listener lives as long as the effect.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.util.platform.ext.requireComponentActivity

@Composable
public fun PictureInPictureCloseEffect(onClose: () -> Unit = {}) {
    // Held as updated state so the listener, built once per activity, calls the newest lambda
    // without re-registering.
    val currentOnClose: () -> Unit by rememberUpdatedState(onClose)
    val activity: ComponentActivity = LocalContext.current.requireComponentActivity()

    DisposableEffect(key1 = activity) {
        val observer: Consumer<PictureInPictureModeChangedInfo> = Consumer {
            val isInPictureInPictureMode: Boolean = it.isInPictureInPictureMode
            if (!isInPictureInPictureMode && activity.lifecycle.currentState == Lifecycle.State.CREATED) {
                currentOnClose()
            }
        }

        activity.addOnPictureInPictureModeChangedListener(observer)
        onDispose {
            activity.removeOnPictureInPictureModeChangedListener(observer)
        }
    }
}
