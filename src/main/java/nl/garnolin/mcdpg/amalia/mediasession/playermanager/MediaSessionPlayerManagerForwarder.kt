/*
 * Adapts a pooled player manager to a media session by extending the default forwarder with
 * session-controller hooks and playback resumption. Each content state change is passed to the
 * controller adapter, and its media source, when present, is stored as the resumable source. Media
 * item and command queries take the base result and let the adapter transform it. A media button
 * press resumes the stored source only when no items are loaded.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.state.ContentState

class MediaSessionPlayerManagerForwarder internal constructor(
    context: Context,
    playerManagerPool: PlayerManagerPool,
    playerManagerSessionRepository: AmaliaPlayerManagerSessionRepository,
    settings: AmaliaMediaSessionSettings,
    private val sessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val mediaSessionResumptionRepository: AmaliaMediaSessionResumptionRepository,
    mainDispatcher: CoroutineDispatcher,
) : DefaultMediaSessionPlayerManagerForwarder(
    context, playerManagerPool, settings, playerManagerSessionRepository, mainDispatcher,
) {

    /**
     * The adapter receives the state before the source is stored, and a null source keeps the
     * previously stored resumable source.
     */
    override fun onPlayerManagerStateChanged(state: ContentState) {
        sessionControllerAdapter.updateState(state)
        updateResumableMediaSource(state.mediaSource)
    }

    override fun getCurrentMediaItem(): MediaItem? {
        val customItem = super.getCurrentMediaItem()
        return sessionControllerAdapter.onGetMediaItem(customItem)
    }

    /**
     * Never moves to another item; it always seeks the current one back to position 0.
     */
    override fun seekToPrevious() {
        withPlayerManager {
            // Restart the current item from the beginning
            seekTo(0L)
        }
    }

    override fun getAvailableCommands(): Player.Commands {
        val customCommands = super.getAvailableCommands()
        return sessionControllerAdapter.onGetAvailableCommands(customCommands)
    }

    private fun updateResumableMediaSource(src: AmaliaMediaSource?) {
        if (src == null) return
        mediaSessionResumptionRepository.setResumableSource(src)
    }

    fun onMediaButtonPressed(): Boolean {
        // Yields 0 when the player or engine is null and when withPlayerManager returns null, so a
        // missing manager counts as empty; for example, a count of 3 returns true without
        // resuming.
        val mediaItemCount = withPlayerManager { player?.exoPlayerEngine?.mediaItemCount ?: 0 } ?: 0
        if (mediaItemCount > 0) {
            return true
        }
        return startMediaResumption()
    }

    /**
     * Returns false only when nothing is stored; otherwise it returns true without checking
     * whether a player manager took the source.
     */
    private fun startMediaResumption(): Boolean {
        val resumableSource = mediaSessionResumptionRepository.getResumableSource() ?: return false
        setAmaliaMediaSource(resumableSource)
        return true
    }

    fun setAmaliaMediaSource(src: AmaliaMediaSource) {
        withPlayerManager {
            setSource(src)
        }
    }

}
