/*
 * Serves the app's single media library session to connecting controllers and routes media button
 * start intents to the player. Controllers pass if they report the platform controller package
 * name or the injected validator accepts their package and uid; rejected ones get null. onCreate
 * registers the listener and notification provider, then has the usecase create or refresh the
 * session. A key-down media button press the usecase does not handle puts the service in the
 * foreground with a placeholder notification. Removing the task or destroying the service pauses
 * the player, and task removal also stops the service once the player is no longer set to play.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import org.koin.core.component.inject

class AmaliaMediaLibraryService : MediaLibraryService(), AmaliaKoinComponent {

    private val mediaLibraryUsecase: AmaliaMediaLibraryUsecase by inject()
    private val mediaNotificationProvider: AmaliaMediaNotificationProvider by inject()
    private val packageValidator: PackageValidator by inject()
    private val mediaSessionServiceListener: AmaliaMediaSessionServiceListener by inject()

    private companion object {
        const val DUMMY_NOTIFICATION_ID = 1001
    }

    /**
     * Returning null refuses the connection; every accepted controller gets the same session from
     * the holder, which is still null if no session has been created yet.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        return when {
            isValidSession(controllerInfo) -> {
                mediaLibraryUsecase.serviceHolder.session
            }
            else -> null
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Listener and notification provider are registered before the usecase creates or
        // refreshes the session on the next line.
        this.setListener(mediaSessionServiceListener)
        this.setMediaNotificationProvider(mediaNotificationProvider)
        mediaLibraryUsecase.updateOrCreateMediaSession(this)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // pausePlayer only pauses while isPlaying is true; the playWhenReady check below reads the
        // state after that step.
        mediaLibraryUsecase.pausePlayer()

        // When the player is no longer set to play, stop this service.
        if (!mediaLibraryUsecase.mediaSessionPlayer.playWhenReady) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Playback is paused before the superclass tears the service down.
        mediaLibraryUsecase.pausePlayer()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only key-down events count, so the up event of the same press is not handled a second
        // time; a missing action or missing KeyEvent gives false.
        val isMedialButtonDown = isMediaButtonEvent(intent) && isKeyDown(intent)

        if (isMedialButtonDown) {
            handleMediaButton()
        }

        // Every intent, media button or not, still reaches the superclass.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun handleMediaButton() {
        val handled = mediaLibraryUsecase.onMediaButtonPressed()

        if (!handled) {
            startDummyForeground()
        }
    }

    // Enters the foreground with a placeholder notification when a media button press was not handled.
    private fun startDummyForeground() {
        // Any exception from channel setup, notification building or startForeground is logged and
        // swallowed, so onStartCommand still goes on to the superclass.
        try {
            mediaNotificationProvider.ensureMediaNotificationChannel()
            val dummyNotification = mediaNotificationProvider.createDummyForegroundNotification()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(DUMMY_NOTIFICATION_ID, dummyNotification)
            } else {
                startForeground(DUMMY_NOTIFICATION_ID, dummyNotification)
            }
        } catch (e: Exception) {
            log("Something went wrong", e)
        }
    }

    private fun isValidSession(controllerInfo: MediaSession.ControllerInfo): Boolean {
        // Either condition is enough: an exact package name match, or the validator accepting the
        // package together with the caller's uid.
        return ("android.media.session.MediaController" == controllerInfo.packageName) ||
            packageValidator.isKnownCaller(controllerInfo.packageName, controllerInfo.uid)
    }

    private fun isMediaButtonEvent(intent: Intent?): Boolean {
        return when (intent?.action) {
            Intent.ACTION_MEDIA_BUTTON -> true
            else -> false
        }
    }

    private fun isKeyDown(intent: Intent?): Boolean {
        return getKeyAction(intent) == KeyEvent.ACTION_DOWN
    }

    private fun getKeyAction(intent: Intent?): Int {
        // Yields -1 when the intent, its extras or the extra is missing or is not a KeyEvent; -1
        // never equals ACTION_DOWN, so such intents are not treated as presses.
        val event = intent?.extras?.get(Intent.EXTRA_KEY_EVENT) as? KeyEvent
        return event?.action ?: -1
    }
}
