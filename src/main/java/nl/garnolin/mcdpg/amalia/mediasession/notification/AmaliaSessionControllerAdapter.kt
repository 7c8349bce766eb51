/*
 * Connects a media session to whichever player manager the repository currently reports as active.
 * It pushes custom button layouts built from content state to the session, removes previous/next
 * commands from what controllers may use, fills media item metadata with the active player's title
 * and subtitle, and sends custom button clicks to the active manager. Each method reads the active
 * manager afresh when it runs.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.state.ContentState

public class AmaliaSessionControllerAdapter internal constructor(
    private val customButtonFactory: AmaliaCustomButtonFactory,
    private val sessionRepository: AmaliaPlayerManagerSessionRepository,
    private val libraryServiceState: AmaliaMediaLibraryServiceState
) {

    /**
     * While a flag is false, onGetAvailableCommands removes its two seek commands.
     */
    private var showSystemPreviousButton = false
    private var showSystemNextButton = false

    public fun updateState(contentState: ContentState) {
        // With no session yet, the layout update is simply skipped.
        val session = libraryServiceState.session ?: return
        session.setCustomLayout(customButtonFactory.createActions(contentState.mediaSource))
    }

    /**
     * When the basic previous and next commands are not used, they are removed from the available commands.
     */
    public fun onGetAvailableCommands(commands: Player.Commands): Player.Commands {
        // Builds a new set from the incoming one; with both flags false, four commands are
        // dropped.
        val builder = commands.buildUpon()
        if (!showSystemPreviousButton) {
            builder.remove(Player.COMMAND_SEEK_TO_PREVIOUS)
            builder.remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
        }
        if (!showSystemNextButton) {
            builder.remove(Player.COMMAND_SEEK_TO_NEXT)
            builder.remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
        }
        return builder.build()
    }

    public fun onGetMediaItem(mediaItem: MediaItem?): MediaItem? {
        // A null item gives null; otherwise the title fills title and display title, and the
        // subtitle fills subtitle and artist.
        return mediaItem?.buildUpon()?.setMediaMetadata(
            mediaItem.mediaMetadata.buildUpon()
                .setTitle(getControllerTitle())
                .setSubtitle(getControllerSubtitle())
                .setArtist(getControllerSubtitle())
                .setDisplayTitle(getControllerTitle())
                .build()
        )?.build()
    }

    /**
     * Empty string when there is no active manager or any link down to the title is null.
     */
    public fun getControllerTitle(): String {
        val playerManager = sessionRepository.activePlayerManager.value
        return playerManager?.contentState?.metadata?.title ?: ""
    }

    public fun getControllerSubtitle(): String {
        val playerManager = sessionRepository.activePlayerManager.value
        return playerManager?.contentState?.metadata?.subtitle ?: ""
    }

    public fun onAmaliaCustomActionClicked(button: AmaliaCustomAction) {
        // Any AmaliaTogglePlaybackSpeed instance matches by type, so its currentSpeed is not used
        // here.
        when (button) {
            AmaliaForward -> onForwardClicked()
            AmaliaRewind -> onRewindClicked()
            AmaliaDismiss -> onDismissClicked()
            is AmaliaTogglePlaybackSpeed -> onPlaybackSpeedClicked()
        }
    }

    private fun onForwardClicked() {
        // Forward passes 30_000L while rewind passes 10_000L, so the two buttons move by different
        // amounts.
        withActivePlayerManager { it.forward(30_000L) }
    }

    private fun onRewindClicked() {
        withActivePlayerManager { it.rewind(10_000L) }
    }

    private fun onDismissClicked() {
        withActivePlayerManager { it.release() }
    }

    private fun onPlaybackSpeedClicked() {
        withActivePlayerManager { it.setNextPlaybackSpeed() }
    }

    /**
     * The block runs only when a manager is active; a click with none is dropped.
     */
    private fun withActivePlayerManager(block: (PlayerManager) -> (Unit)) {
        val playerManager = sessionRepository.activePlayerManager.value ?: return
        block(playerManager)
    }

    public companion object
}
