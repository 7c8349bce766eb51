/*
 * Presents the currently active Amalia player manager as one media3 Player, so a media session can
 * drive whichever manager is active. On construction it takes an Audio manager from the pool and
 * marks it as the active session in the repository. It then follows the repository's active
 * manager, moving a state listener onto each one. On every state change it re-reads the manager's
 * engine, and when the engine differs it moves all registered Player.Listeners from the old engine
 * to the new one. Queries and most commands go to that engine, with fixed fallbacks when there is
 * none; play, pause and isPlaying go through the manager instead, while playlist edits and most
 * surface setters have no effect.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.state.ContentState

/**
 * Construction has side effects. It fetches or creates the pool entry with this object as owner
 * and bootstraps it, and it starts the repository collector on mainDispatcher. Callers must
 * therefore call release to stop following the repository.
 */
open class DefaultMediaSessionPlayerManagerForwarder internal constructor(
    context: Context,
    playerManagerPool: PlayerManagerPool,
    private val settings: AmaliaMediaSessionSettings,
    private val sessionRepository: AmaliaPlayerManagerSessionRepository,
    private val mainDispatcher: CoroutineDispatcher,
) : Player {

    /**
     * Engine that currently receives forwarded calls and the registered listeners. It is null
     * while the manager has no player or that player has no exoPlayerEngine, and then every
     * withPlayer call returns null so the caller's fallback is used.
     */
    private var activePlayer: Player? = null

    // Player manager registered under the app's package name
    protected var playerManager: PlayerManager = playerManagerPool.getNewOrExistingPlayer(
        this,
        context.packageName,
        PlayerManagerType.Audio,
    ).also { playerManager ->
        playerManager.bootstrapAmaliaPlayer()
    }

    /**
     * Listeners added through this Player, kept here so they can be moved when the engine changes.
     * Adding the same listener twice stores it twice, and remove drops only the first copy.
     */
    private val listeners = mutableListOf<Player.Listener>()

    /**
     * The anonymous listener references this and calls the open onPlayerManagerStateChanged during
     * construction, which is the leak the suppression covers.
     */
    @Suppress("LeakingThis")
    internal val stateListener = object : DefaultStateListener {
        // updatePlayer runs first so that the subclass hook already sees activePlayer switched to
        // the engine of the manager that reported the change.
        override fun onStateChanged(state: ContentState) {
            updatePlayer()
            onPlayerManagerStateChanged(state)
        }
    }

    /**
     * Each access builds a fresh scope with no Job kept here; the collector launched in init is
     * kept in collectJob and cancelled on release.
     */
    private val main get() = CoroutineScope(mainDispatcher)

    /**
     * The only handle to the collector, because main gives out a new scope on each access;
     * cancelling it is what stops the repository subscription.
     */
    private var collectJob: Job? = null

    /**
     * Registers this manager as the active session first, then follows the repository.
     * filterNotNull keeps the last manager when the repository clears. Swapping playerManager moves
     * the state listener and calls updatePlayer, so activePlayer follows the new manager's engine.
     */
    init {
        // Everything inside runs on mainDispatcher, so manager swaps and listener moves happen on
        // that dispatcher's thread rather than the constructing thread.
        collectJob = main.launch {
            // Runs inside the same coroutine before collect starts, so this manager is set as
            // active before any repository value is handled here.
            sessionRepository.setActivePlayerManagerSession(playerManager)
            sessionRepository
                .activePlayerManager
                .filterNotNull()
                .collect { activePlayerManager ->
                    playerManager.removeStateListener(stateListener)
                    playerManager = activePlayerManager
                    playerManager.addStateListener(stateListener)
                    // Called directly because adding the listener does not by itself trigger
                    // onStateChanged, and the new manager's engine should be picked up at once.
                    updatePlayer()
                }
        }
    }

    /**
     * Switches activePlayer to the current manager's engine only when it differs by equals.
     * Example: with manager A on engine E1, an emission of manager B with engine E2 removes every
     * listener from E1 and adds it to E2. A repeat emission of A with E1 does nothing.
     */
    private fun updatePlayer() {
        val player = playerManager.player?.exoPlayerEngine

        if (player != activePlayer) {
            // Detach must happen before activePlayer is reassigned, since
            // detachForwardingListeners works on the engine held in that field.
            detachForwardingListeners()
            activePlayer = player

            // With no new engine the listeners stay only in the list; they are attached when a
            // later update finds an engine.
            if (activePlayer == null) {
                return
            }

            attachForwardingListeners()
        }
    }

    /**
     * Does nothing when there is no engine; the list itself is left unchanged.
     */
    private fun detachForwardingListeners() {
        listeners.forEach { activePlayer?.removeListener(it) }
    }

    /**
     * Adds every stored listener to the engine just set. Listeners already attached are not
     * tracked separately, so this relies on the detach that ran just before.
     */
    private fun attachForwardingListeners() {
        listeners.forEach { activePlayer?.addListener(it) }
    }

    // Utils
    private fun <R> withPlayer(block: (Player.() -> R)): R? = activePlayer?.block()

    /**
     * playerManager is never null, so the block always runs; the nullable result only lets callers
     * use the same elvis fallbacks as withPlayer.
     */
    protected fun <R> withPlayerManager(block: (PlayerManager.() -> R)): R? = playerManager.block()

    // Overrides

    override fun getApplicationLooper(): Looper = withPlayer { applicationLooper } ?: Looper.getMainLooper()

    /**
     * The listener is attached to the current engine at once, if there is one, and also recorded
     * so later engine swaps carry it along.
     */
    override fun addListener(listener: Player.Listener) {
        withPlayer { addListener(listener) }
        listeners.add(listener)
    }

    /**
     * Removes from the current engine and the list; a listener attached to an earlier engine was
     * already detached during the swap.
     */
    override fun removeListener(listener: Player.Listener) {
        withPlayer { removeListener(listener) }
        listeners.remove(listener)
    }

    /**
     * Playlist changes cannot be made through this Player. debugLog discards its argument, so this
     * and the other media item edit overloads have no effect.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) = debugLog("setMediaItems")

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) =
        debugLog("setMediaItems")

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) = debugLog("setMediaItem")

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) = debugLog("setMediaItem")

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) = debugLog("addMediaItems")

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) = debugLog("addMediaItems")

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) = debugLog("moveMediaItem")

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) = debugLog("moveMediaItems")

    override fun removeMediaItem(index: Int) = debugLog("removeMediaItem")

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) = debugLog("removeMediaItems")

    override fun clearMediaItems() = debugLog("clearMediaItems")

    /**
     * Without an engine no command is reported as available, matching the empty command set
     * returned by getAvailableCommands.
     */
    override fun isCommandAvailable(command: Int) = withPlayer { isCommandAvailable(command) } ?: false

    override fun canAdvertiseSession(): Boolean {
        // Unlike most fallbacks this defaults to true, so the session may still be advertised
        // before an engine exists.
        val result = withPlayer { canAdvertiseSession() } ?: true
        debugLog("canAdvertiseSession() = $result")
        return result
    }

    override fun getAvailableCommands() =
        withPlayer { availableCommands } ?: Player.Commands.EMPTY

    /**
     * Reads the engine from the manager at call time rather than from activePlayer. It reaches an
     * engine the manager already has even before updatePlayer has switched to it.
     */
    override fun prepare() {
        withPlayerManager { player?.exoPlayerEngine?.prepare() }
    }

    override fun getPlaybackState(): Int {
        val result = withPlayer { playbackState } ?: Player.STATE_IDLE
        debugLog("getPlaybackState() = ${result}")
        return result
    }

    override fun getPlaybackSuppressionReason() =
        withPlayer { playbackSuppressionReason } ?: Player.PLAYBACK_SUPPRESSION_REASON_NONE

    /**
     * Taken from the manager's content state rather than the engine, so it follows the manager's
     * own view of playback.
     */
    override fun isPlaying() = withPlayerManager { contentState.isPlaying } ?: false

    override fun getPlayerError() = withPlayer { playerError }

    /**
     * Play and pause go through the manager's own methods instead of the engine, letting the
     * manager apply its own handling.
     */
    override fun play() {
        withPlayerManager { play() }
    }

    override fun pause() {
        withPlayerManager { pause() }
    }

    /**
     * A controller's playWhenReady request becomes play or pause on the manager; getPlayWhenReady
     * below still reads the engine's flag.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) = if (playWhenReady) play() else pause()

    override fun getPlayWhenReady(): Boolean {
        val result = withPlayer { playWhenReady } ?: false
        debugLog("getPlayWhenReady() = $result")
        return result
    }

    override fun setRepeatMode(repeatMode: Int) {
        withPlayer { setRepeatMode(repeatMode) }
    }

    override fun getRepeatMode() =
        withPlayer { repeatMode } ?: Player.REPEAT_MODE_OFF

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        withPlayer { setShuffleModeEnabled(shuffleModeEnabled) }
    }

    override fun getShuffleModeEnabled() = withPlayer { shuffleModeEnabled } ?: false

    override fun isLoading() = withPlayer { isLoading() } ?: false

    override fun seekToDefaultPosition() {
        debugLog("seekToDefaultPosition")
        withPlayer { seekToDefaultPosition() }
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        debugLog("seekToDefaultPosition")
        withPlayer { seekToDefaultPosition(mediaItemIndex) }
    }

    override fun seekTo(positionMs: Long) {
        debugLog("seekTo")
        withPlayer { seekTo(positionMs) }
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        debugLog("seekTo")
        withPlayer { seekTo(mediaItemIndex, positionMs) }
    }

    /**
     * Without an engine both seek increments report 0 milliseconds.
     */
    override fun getSeekBackIncrement() = withPlayer { seekBackIncrement } ?: 0L

    override fun seekBack() {
        debugLog("seekBack")
        withPlayer { seekBack() }
    }

    override fun getSeekForwardIncrement() = withPlayer { seekForwardIncrement } ?: 0L

    override fun seekForward() {
        debugLog("seekForward")
        withPlayer { seekForward() }
    }

    override fun hasPreviousMediaItem() = withPlayer { hasPreviousMediaItem() } ?: false

    override fun seekToPreviousMediaItem() {
        debugLog("seekToPreviousMediaItem")
        withPlayer { seekToPreviousMediaItem() }
    }

    override fun getMaxSeekToPreviousPosition() =
        withPlayer { maxSeekToPreviousPosition } ?: 0L

    override fun hasNextMediaItem() = withPlayer { hasNextMediaItem() } ?: false

    override fun seekToNextMediaItem() {
        debugLog("seekToNextMediaItem")
        withPlayer { seekToNextMediaItem() }
    }

    override fun seekToNext() {
        debugLog("seekToNext")
        withPlayer { seekToNext() }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        debugLog("setPlaybackParameters")
        withPlayer { setPlaybackParameters(playbackParameters) }
    }

    override fun setPlaybackSpeed(speed: Float) {
        debugLog("setPlaybackSpeed")
        withPlayer { setPlaybackSpeed(speed) }
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        val result = withPlayer { playbackParameters } ?: PlaybackParameters.DEFAULT
        debugLog("getPlaybackParameters() = $result")
        return result
    }

    /**
     * Like prepare, this stops the engine the manager holds at call time and leaves the manager
     * itself in place.
     */
    override fun stop() {
        debugLog("stop")
        withPlayerManager { player?.exoPlayerEngine?.stop() }
    }

    override fun getCurrentTracks(): Tracks {
        val result = withPlayer { currentTracks } ?: Tracks.EMPTY
        debugLog("getCurrentTracks() = $result")
        return result
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        val result = withPlayer { trackSelectionParameters } ?: TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT
        debugLog("getTrackSelectionParameters() = $result")
        return result
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        withPlayer { setTrackSelectionParameters(parameters) }
    }

    override fun getMediaMetadata(): MediaMetadata {
        val result = withPlayer { mediaMetadata } ?: MediaMetadata.EMPTY
        debugLog("getMediaMetadata() = $result")
        return result
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        val result = withPlayer { playlistMetadata } ?: MediaMetadata.EMPTY
        debugLog("getPlaylistMetadata() = $result")
        return result
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        withPlayer { setPlaylistMetadata(mediaMetadata) }
    }

    override fun getCurrentTimeline(): Timeline {
        val result = withPlayer { currentTimeline } ?: Timeline.EMPTY
        debugLog("getCurrentTimeline() = $result")
        return result
    }

    override fun getCurrentPeriodIndex(): Int {
        val result = withPlayer { currentPeriodIndex } ?: 0
        debugLog("getCurrentPeriodIndex() = $result")
        return result
    }

    override fun getCurrentMediaItemIndex() = withPlayer { currentMediaItemIndex } ?: 0

    override fun getCurrentMediaItem() = withPlayer { currentMediaItem }

    override fun getDuration() = withPlayer { duration } ?: 0L

    override fun getCurrentPosition() = withPlayer { currentPosition } ?: 0L

    override fun getBufferedPosition() = withPlayer { bufferedPosition } ?: 0L

    override fun getBufferedPercentage() = withPlayer { bufferedPercentage } ?: 0

    override fun getTotalBufferedDuration() = withPlayer { totalBufferedDuration } ?: 0L

    override fun isCurrentMediaItemDynamic() = withPlayer { isCurrentMediaItemDynamic() } ?: false

    override fun isCurrentMediaItemLive() = withPlayer { isCurrentMediaItemLive() } ?: false

    override fun getCurrentLiveOffset() = withPlayer { currentLiveOffset } ?: 0L

    override fun isCurrentMediaItemSeekable() = withPlayer { isCurrentMediaItemSeekable() } ?: false

    /**
     * Asks the manager's engine at call time, like prepare and stop, rather than using
     * activePlayer.
     */
    override fun isPlayingAd() = withPlayerManager { player?.exoPlayerEngine?.isPlayingAd } ?: false

    /**
     * Ad indices fall back to -1, the same value as C_INDEX_UNSET used by the item index getters
     * below.
     */
    override fun getCurrentAdGroupIndex() = withPlayer { currentAdGroupIndex } ?: -1

    override fun getCurrentAdIndexInAdGroup() = withPlayer { currentAdIndexInAdGroup } ?: -1

    override fun getContentDuration() = withPlayer { contentDuration } ?: 0L

    override fun getContentPosition() = withPlayer { contentPosition } ?: 0L

    override fun getContentBufferedPosition() =
        withPlayer { contentBufferedPosition } ?: 0L

    override fun getAudioAttributes() =
        withPlayer { audioAttributes } ?: AudioAttributes.DEFAULT

    override fun setVolume(volume: Float) {
        withPlayer { setVolume(volume) }
    }

    /**
     * The fallbacks describe an unmuted player: volume 1f here, and device volume 100 a few lines
     * below.
     */
    override fun getVolume() = withPlayer { volume } ?: 1f

    /**
     * Only a plain Surface is forwarded; the clear and holder/view/texture setters further down
     * are logged and dropped.
     */
    override fun setVideoSurface(surface: Surface?) {
        withPlayer { setVideoSurface(surface) }
    }

    override fun getVideoSize() = withPlayer { videoSize } ?: VideoSize.UNKNOWN

    override fun getCurrentCues() = withPlayer { currentCues } ?: CueGroup.EMPTY_TIME_ZERO

    override fun getDeviceInfo() = withPlayer { deviceInfo } ?: DeviceInfo.UNKNOWN

    override fun getDeviceVolume() = withPlayer { deviceVolume } ?: 100

    override fun isDeviceMuted() = withPlayer { isDeviceMuted() } ?: false

    override fun setDeviceVolume(volume: Int) {
        withPlayer { setDeviceVolume(volume) }
    }

    override fun increaseDeviceVolume() {
        withPlayer { increaseDeviceVolume() }
    }

    override fun decreaseDeviceVolume() {
        withPlayer { decreaseDeviceVolume() }
    }

    override fun setDeviceMuted(muted: Boolean) {
        withPlayer { setDeviceMuted(muted) }
    }

    // Members of the Player interface that the served media3 adds or keeps abstract; each goes to
    // the active engine like the members above, or is logged where the engine has no such list.
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) = debugLog("setMediaItems")

    /**
     * The single-item and replace variants are dropped in the same way as the list edits above.
     */
    override fun setMediaItem(mediaItem: MediaItem) = debugLog("setMediaItem")

    override fun addMediaItem(mediaItem: MediaItem) = debugLog("addMediaItem")

    override fun addMediaItem(index: Int, mediaItem: MediaItem) = debugLog("addMediaItem")

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) = debugLog("replaceMediaItem")

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) =
        debugLog("replaceMediaItems")

    /**
     * The flag-taking device volume overloads forward with their flags unchanged.
     */
    override fun setDeviceVolume(volume: Int, flags: Int) {
        withPlayer { setDeviceVolume(volume, flags) }
    }

    override fun increaseDeviceVolume(flags: Int) {
        withPlayer { increaseDeviceVolume(flags) }
    }

    override fun decreaseDeviceVolume(flags: Int) {
        withPlayer { decreaseDeviceVolume(flags) }
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        withPlayer { setDeviceMuted(muted, flags) }
    }

    /**
     * Each deprecated window-named query or command maps onto its MediaItem-named counterpart on
     * the engine.
     */
    @Deprecated("Player API") override fun hasPrevious() = withPlayer { hasPreviousMediaItem() } ?: false

    @Deprecated("Player API") override fun hasPreviousWindow() = withPlayer { hasPreviousMediaItem() } ?: false

    @Deprecated("Player API") override fun previous() {
        withPlayer { seekToPreviousMediaItem() }
    }

    @Deprecated("Player API") override fun seekToPreviousWindow() {
        withPlayer { seekToPreviousMediaItem() }
    }

    /**
     * Forwarded as seekToPrevious itself, so the engine decides between restarting the item and
     * moving to the previous one.
     */
    override fun seekToPrevious() {
        withPlayer { seekToPrevious() }
    }

    @Deprecated("Player API") override fun hasNext() = withPlayer { hasNextMediaItem() } ?: false

    @Deprecated("Player API") override fun hasNextWindow() = withPlayer { hasNextMediaItem() } ?: false

    @Deprecated("Player API") override fun next() {
        withPlayer { seekToNextMediaItem() }
    }

    @Deprecated("Player API") override fun seekToNextWindow() {
        withPlayer { seekToNextMediaItem() }
    }

    /**
     * Only unhooks this forwarder; neither the engine nor the manager is released. Cancelling
     * first keeps a pending emission from adding the state listener back after it is removed. The
     * listener list and activePlayer keep their values.
     */
    override fun release() {
        debugLog("release")
        collectJob?.cancel()
        playerManager.removeStateListener(stateListener)
        detachForwardingListeners()
    }

    /**
     * Returns null when there is no engine, since no fallback manifest is given.
     */
    override fun getCurrentManifest(): Any? = withPlayer { currentManifest }

    @Deprecated("Player API") override fun getCurrentWindowIndex() = withPlayer { currentMediaItemIndex } ?: 0

    /**
     * Without an engine, next and previous indices report unset instead of 0.
     */
    @Deprecated("Player API") override fun getNextWindowIndex() = withPlayer { nextMediaItemIndex } ?: C_INDEX_UNSET

    override fun getNextMediaItemIndex() = withPlayer { nextMediaItemIndex } ?: C_INDEX_UNSET

    @Deprecated("Player API") override fun getPreviousWindowIndex() = withPlayer { previousMediaItemIndex } ?: C_INDEX_UNSET

    override fun getPreviousMediaItemIndex() = withPlayer { previousMediaItemIndex } ?: C_INDEX_UNSET

    override fun getMediaItemCount() = withPlayer { mediaItemCount } ?: 0

    /**
     * Returns MediaItem.EMPTY for any index when there is no engine, even though getMediaItemCount
     * then reports 0.
     */
    override fun getMediaItemAt(index: Int): MediaItem = withPlayer { getMediaItemAt(index) } ?: MediaItem.EMPTY

    @Deprecated("Player API") override fun isCurrentWindowDynamic() = withPlayer { isCurrentMediaItemDynamic } ?: false

    @Deprecated("Player API") override fun isCurrentWindowLive() = withPlayer { isCurrentMediaItemLive } ?: false

    @Deprecated("Player API") override fun isCurrentWindowSeekable() = withPlayer { isCurrentMediaItemSeekable } ?: false

    /**
     * None of these surface calls reaches the engine; debugLog ignores its argument.
     */
    override fun clearVideoSurface() = debugLog("clearVideoSurface")

    override fun clearVideoSurface(surface: Surface?) = debugLog("clearVideoSurface")

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) = debugLog("setVideoSurfaceHolder")

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) = debugLog("clearVideoSurfaceHolder")

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) = debugLog("setVideoSurfaceView")

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) = debugLog("clearVideoSurfaceView")

    override fun setVideoTextureView(textureView: TextureView?) = debugLog("setVideoTextureView")

    override fun clearVideoTextureView(textureView: TextureView?) = debugLog("clearVideoTextureView")

    /**
     * Reports Size.UNKNOWN until an engine exists.
     */
    override fun getSurfaceSize(): Size = withPlayer { surfaceSize } ?: Size.UNKNOWN

    /**
     * handleAudioFocus is passed through unchanged, so audio focus handling is left to the engine.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        withPlayer { setAudioAttributes(audioAttributes, handleAudioFocus) }
    }

    /**
     * Subclass hook, called after updatePlayer on every state change of the followed manager; the
     * default does nothing.
     */
    open fun onPlayerManagerStateChanged(state: ContentState) = Unit

    /**
     * Discards its argument and returns Unit. Call sites that only log have no effect, though
     * interpolated messages are still built before the call.
     */
    private fun debugLog(method: String) = Unit
}

/**
 * Alias for media3's unset index, the fallback for next and previous item indices.
 */
private const val C_INDEX_UNSET = androidx.media3.common.C.INDEX_UNSET
