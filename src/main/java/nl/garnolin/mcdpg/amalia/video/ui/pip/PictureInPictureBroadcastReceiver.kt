package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Composable function that listens for play/pause control events and updates the Picture-in-Picture (PiP) state accordingly.
 *
 * It registers a BroadcastReceiver to handle control actions such as play or pause, updates the PiP state,
 * and triggers the corresponding callback actions.
 *
 * @param data The initial PiP data containing the PiP parameters.
 * @param state The current PiP state, used to update playback status.
 * @param onPlay Callback to be invoked when the play action is triggered.
 * @param onPause Callback to be invoked when the pause action is triggered.
 */
@Composable
public fun PictureInPictureBroadcastReceiver(
    data: AmaliaPictureInPictureData,
    state: AmaliaPictureInPictureState,
    onPlay: () -> Unit,
    onPause: () -> Unit,
) {
    val context: Context = LocalContext.current
    // The receiver is registered once per context, so it reads the latest callbacks through these
    // instead of re-registering whenever onPlay or onPause change.
    val currentOnPlay by rememberUpdatedState(onPlay)
    val currentOnPause by rememberUpdatedState(onPause)

    DisposableEffect(context) {

        val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent?) {
                when {
                    // Null intents and other actions are ignored, even though the filter below
                    // only admits "broadcast_control".
                    intent == null || intent.action != "broadcast_control" -> {
                        // Do nothing
                    }

                    // A control_type of 1 is play. A missing extra reads as 0 and matches no
                    // branch, so the broadcast is dropped.
                    intent.getIntExtra(
                        /* name = */ "control_type",
                        /* defaultValue = */ 0,
                    ) == 1 -> {
                        // The callback runs first, then the PiP data is rebuilt with the new
                        // playing flag so the window's actions follow it.
                        currentOnPlay()
                        updatePictureInPicture(
                            isPlaying = true,
                            state = state,
                            data = data,
                        )
                    }

                    intent.getIntExtra(
                        /* name = */ "control_type",
                        /* defaultValue = */ 0,
                    ) == 2 -> {
                        currentOnPause()
                        updatePictureInPicture(
                            isPlaying = false,
                            state = state,
                            data = data,
                        )
                    }
                }
            }
        }

        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered. ContextCompat
        // applies the flag on every API level.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            IntentFilter("broadcast_control"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        onDispose {
            // This unregisters from the same context the receiver was registered on. A new context
            // disposes this one and registers a fresh receiver.
            context.unregisterReceiver(broadcastReceiver)
        }
    }
}

/**
 * Updates the Picture-in-Picture state with the new playback status.
 *
 * @param isPlaying The current playback state (true if playing, false if paused).
 * @param state The current PiP state to be updated.
 * @param data The current PiP configuration data.
 */
private fun updatePictureInPicture(
    isPlaying: Boolean,
    state: AmaliaPictureInPictureState,
    data: AmaliaPictureInPictureData,
) {
    // Only isPlaying changes; every other field of data is kept as passed in.
    state.updatePipMode(data = data.copy(isPlaying = isPlaying))
}
