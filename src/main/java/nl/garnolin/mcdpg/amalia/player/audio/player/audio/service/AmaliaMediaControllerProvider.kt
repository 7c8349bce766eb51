/*
 * Lazily connects a Media3 MediaController to the AmaliaAudioPlayerService session and hands it to
 * callbacks. The first request builds the controller asynchronously and caches the future, so
 * later requests reuse that connection even before it finishes. withController adds each callback
 * as a listener on that future. On failure it logs the cause, with a separate message when the
 * service rejects the connection, and reports a non-fatal error.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.ExecutionException
import nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaMediaControllerProvider(
    private val context: Context,
    private val audioPlayerMonitor: AudioPlayerMonitor,
) {
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Built once at construction and points at the service component within this context's
     * package.
     */
    private val sessionToken =
        SessionToken(context, ComponentName(context, AmaliaAudioPlayerService::class.java))

    fun withController(onComplete: (MediaController) -> Unit) {
        val controllerForListener = getNewOrExistingControllerFuture()
        controllerForListener.addListener(
            {
                try {
                    val controller = controllerForListener.get()
                    checkNotNull(controller)
                    onComplete(controller)
                } catch (e: ExecutionException) {
                    if (e.cause is SecurityException) {
                        log(
                            "AudioPlayerService rejected the session connection",
                            e,
                        )
                    } else {
                        log("Failed to get Media controller", e)
                    }
                    audioPlayerMonitor.handleNonFatalError(e)
                }
            },
            MoreExecutors.directExecutor(),
        )
    }

    fun getNewOrExistingControllerFuture(): ListenableFuture<MediaController> {
        return controllerFuture ?: run {
            val newController = MediaController.Builder(context, sessionToken).buildAsync()
            controllerFuture = newController
            newController
        }
    }
}
