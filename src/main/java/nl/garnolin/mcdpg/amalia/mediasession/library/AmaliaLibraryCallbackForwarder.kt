/*
 * Media3 calls onConnect when a controller connects, and the commands it adds there are the only
 * custom ones that controller may send. The registry's actions therefore decide both what is
 * offered and what can arrive in onCustomCommand.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import android.os.Bundle
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomAction
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter

/**
 * The older media session's library callback (written from its callers): offers the registered
 * custom actions to each controller and forwards their taps to the session controller adapter.
 */
@UnstableApi
internal class AmaliaLibraryCallbackForwarder(
    private val sessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val amaliaCustomActionRegistry: AmaliaCustomActionRegistry,
    private val buttonMapper: AmaliaCommandButtonMapper,
) : MediaLibraryService.MediaLibrarySession.Callback {

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        // Starts from Media3's default session and library commands, so standard playback and
        // browsing stay available and custom commands are added on top.
        val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
        // An action whose mapped button has a null sessionCommand is skipped, so controllers
        // cannot send it.
        amaliaCustomActionRegistry.actions.forEach { action ->
            buttonMapper.from(action).sessionCommand?.let(commands::add)
        }
        // Every controller is accepted, with the same command set for each.
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(commands.build())
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // The command is turned back into its AmaliaCustomAction before the adapter sees it.
        sessionControllerAdapter.onAmaliaCustomActionClicked(AmaliaCustomAction.fromSessionCommand(customCommand))
        // Reports success right away, whatever the adapter does with the action.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }
}
