/*
 * Builds the media library session on first use and otherwise reconnects the active player manager
 * to the existing session. A session counts as running only when the holder has one and the
 * private released flag is false; that flag starts true and is cleared after creation. The
 * session's player is the forwarder, which also answers media button presses and pause requests
 * coming from the service.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import java.util.UUID
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentWrapperActivity
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.sdk.ext.log

internal class AmaliaMediaLibraryUsecase(
    private val playerManagerSessionRepository: AmaliaPlayerManagerSessionRepository,
    private val libraryCallbackRegistry: AmaliaLibraryCallbackForwarder,
    val mediaSessionPlayer: MediaSessionPlayerManagerForwarder,
    private val playerManagerPool: PlayerManagerPool,
    val serviceHolder: AmaliaMediaLibraryServiceState,
) {
    /**
     * Starts true, so isRunning stays false until createMediaSession has run once.
     */
    private var isSessionReleased = true

    fun updateOrCreateMediaSession(mediaLibraryService: MediaLibraryService) {
        // Example: the first onCreate sees a null session and creates one; a later onCreate finds
        // the stored session with the flag false and only updates it.
        val isRunning = isRunning(serviceHolder.session)

        when {
            !isRunning -> createMediaSession(mediaLibraryService)
            isRunning -> updateMediaSession()
        }
    }

    private fun createMediaSession(mediaLibraryService: MediaLibraryService) {
        val session = MediaLibraryService.MediaLibrarySession
            .Builder(mediaLibraryService, mediaSessionPlayer, libraryCallbackRegistry)
            .setId("${mediaLibraryService.packageName}.${UUID.randomUUID()}")
            .setSessionActivity(AmaliaMediaNotificationIntentWrapperActivity.createPendingIntent(mediaLibraryService))
            .build()

        log("Session created")

        // That helper stores the session only if there is an active player, so the next line
        // stores it regardless.
        updateActivePlayerManagerSession(session, playerManagerPool.getActivePlayer())
        serviceHolder.session = session
        isSessionReleased = false
    }

    private fun updateMediaSession() {
        updateActivePlayerManagerSession(serviceHolder.session, playerManagerPool.getActivePlayer())
    }

    private fun updateActivePlayerManagerSession(session: MediaLibraryService.MediaLibrarySession?, playerManager: PlayerManager?) {
        // If either argument is null nothing happens, so with no active player the repository is
        // not told about any player manager.
        if (session != null && playerManager != null) {
            serviceHolder.session = session
            playerManagerSessionRepository.setActivePlayerManagerSession(playerManager)
        }
    }

    private fun isRunning(session: MediaSession?): Boolean {
        return session != null && !isSessionReleased
    }

    fun onMediaButtonPressed(): Boolean {
        // The service treats false as unhandled and falls back to a foreground placeholder
        // notification.
        return mediaSessionPlayer.onMediaButtonPressed()
    }

    fun pausePlayer() {
        // Pause is skipped when the player is not playing.
        if (mediaSessionPlayer.isPlaying) {
            mediaSessionPlayer.pause()
        }
    }
}
