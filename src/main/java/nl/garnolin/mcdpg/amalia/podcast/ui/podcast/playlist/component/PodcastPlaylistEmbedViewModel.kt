/*
 * Drives an embedded podcast playlist: it loads the playlist for the slug, maps its episodes into
 * items carrying bookmark flags, and publishes everything through one state flow. Playing an
 * episode resolves it to a playable, takes a player from the coordinator, passes it through the
 * auth gate, queues the playlist, then collects the player's state to set each item's play state
 * and the progress bar. The player, its collector job and currentEpisode are shared across these
 * paths, and every write to currentEpisode rebuilds the item states. Separate collectors keep the
 * favourite, follow and bookmark flags in sync. playlistId and player must both be set before
 * playback can start.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionItemClickFactory
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow.AmaliaPodcastFollowUseCase
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistPlayState
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The slug supplies the show and playlist slugs sent to the repository. The dispatcher is used
 * only for the favourite and follow collectors.
 */
internal class PodcastPlaylistEmbedViewModel(
    private val slug: PodcastPlaylistSlug,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val tracker: AmaliaAudioUiTracker,
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val playlistRepository: AmaliaPodcastRepository,
    private val playlistItemMapper: PodcastPlaylistItemMapper,
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val queueRequester: AmaliaAudioQueueRequester,
    private val podcastUiModule: AmaliaPodcastUiModule,
    private val playbackModule: AmaliaAudioPlaybackModule,
    private val followUseCase: AmaliaPodcastFollowUseCase,
    private val mainDispatcher: CoroutineDispatcher,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
) : ViewModel() {

    /**
     * The three feature flags are read once, at construction, and are not read again for the
     * lifetime of the ViewModel.
     */
    private val isBookmarkEnabled =
        podcastUiModule.hasFeature(MCDPGPodcastUiFeature.Bookmark)
    private val isFollowFeatureFlagEnabled =
        playbackModule.hasFeature(MCDPGAudioPlaybackFeature.PushSeries)
    private val isFavoriteEnabled =
        playbackModule.hasFeature(MCDPGAudioPlaybackFeature.Favorite)

    /**
     * The starting state shows zero durations, the loading title and a Loading play state, with
     * follow off until a loaded playlist shows that the series can be followed.
     */
    private val mutableState = MutableStateFlow(
        PodcastPlaylistEmbedState(

            duration = createAccessibleDuration(0L),
            position = createAccessibleDuration(0L),
            isFollowEnabled = false,
            isFollowed = false,
            isFavorited = false,
            isFavoriteEnabled = isFavoriteEnabled,
            isBookmarkEnabled = isBookmarkEnabled,
            playState = PodcastPlaylistPlayState.Loading,
            title = stringProvider.invoke(
                StringKey.Media.Audio.Embed.Podcast.Loading,
            ),
        ),
    )
    val state: StateFlow<PodcastPlaylistEmbedState> = mutableState

    /**
     * Set only when a playlist loads successfully, so startPlaybackWithAuth returns early until
     * then.
     */
    private var playlistId: String? = null

    /**
     * The player this ViewModel drives, either taken from the coordinator or adopted from the
     * app-wide current player; clearPlayer disposes it and sets it back to null.
     */
    private var player: AmaliaAudioPlayer? = null

    /**
     * Holds the collector of the player's state flow and is cancelled before a replacement starts,
     * so only one collector feeds onPlayerStateChange.
     */
    private var playerStateJob: Job? = null

    /**
     * Every assignment, even of an equal value, runs onEpisodeChange, so setting this field also
     * updates the overall play state and every item's play state.
     */
    private var currentEpisode: PodcastPlaylistItemData? = null
        set(value) {
            field = value
            onEpisodeChange()
        }

    /**
     * True from the first onSeekChange until onSeekStop. While it is true, onProgress drops player
     * updates so the dragged position is not overwritten.
     */
    private var isTrackingSeekbar = false

    private var observeFavoritedStateJob: Job? = null

    private var observeFollowedStateJob: Job? = null

    /**
     * loadPlaylist is launched but the bookmark collector starts right away, so bookmark emissions
     * can arrive before any episodes exist and have nothing to mark yet.
     */
    init {
        viewModelScope.launch {
            loadPlaylist()
        }
        observeBookmarks()
    }

    /**
     * Cancels the player-state collector and disposes the player when the ViewModel goes away.
     */
    override fun onCleared() {
        clearPlayer()
    }

    /**
     * Does nothing until the first episode supplies both a series URN and a series id. The new
     * value is the inverse of the current snapshot. isFollowed in the state changes only when the
     * followed-state collector emits, not here.
     */
    fun onFollowClick() {
        val seriesUrn = getSeriesUrn() ?: return
        val favorite = getFavorite() ?: return
        val isFollowed = mutableState.value.isFollowed

        viewModelScope.launch {
            followUseCase.setIsFollowed(
                favourite = favorite,
                seriesUrn = seriesUrn,
                isFollowed = !isFollowed,
                origin = AmaliaPodcastFollowUseCase.Origin.PlaylistEmbed,
            )
        }
    }

    /**
     * Builds the series favourite from the first episode; a missing series id gives null, and a
     * missing series name becomes an empty title.
     */
    private fun getFavorite(): Favourite? {
        val firstEpisode = getFirstEpisode() ?: return null
        val seriesId = firstEpisode.seriesId ?: return null
        return Favourite(
            id = seriesId,
            title = firstEpisode.seriesName.orEmpty(),
            imageUrl = firstEpisode.seriesImage,
            episodeCount = firstEpisode.seriesEpisodeCount,
        )
    }

    /**
     * Same guards as onFollowClick. The favorited flag in the state changes only when the
     * isFavourite flow emits.
     */
    fun onFavoriteClick() {
        val seriesUrn = getSeriesUrn() ?: return
        val favorite = getFavorite() ?: return
        val isFavorited = mutableState.value.isFavorited

        viewModelScope.launch {
            followUseCase.setIsFavourite(
                favourite = favorite,
                seriesUrn = seriesUrn,
                isFavourite = !isFavorited,
                origin = AmaliaPodcastFollowUseCase.Origin.PlaylistEmbed,
            )
        }
    }

    /**
     * Only toggles the bookmark; the item's isBookmarked flag changes when the bookmark collector
     * receives the new list.
     */
    fun onBookmarkClick(episode: PodcastPlaylistItemData) {
        viewModelScope.launch {
            podcastBookmarkProvider.toggle(
                id = episode.id,
                origin = MCDPGAudioBookmarkTrackingOrigin.Embed,
            )
        }
    }

    /**
     * The tracked position is 1-based: the item at index 0 is reported as 1.
     */
    fun onEpisodeClick(episode: PodcastPlaylistItemData) {
        tracker.track(
            event = AudioUiInteractionItemClickFactory.createPodcastPlaylistEpisodeClickEvent(
                episode.id,
                episode.index + 1,
            ),
        )
        playEpisode(episode = episode)
    }

    /**
     * Taps during Loading are ignored, and Replay goes through retry, so it can reload the
     * playlist or restart the episode.
     */
    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        when (state) {
            is AmaliaPlayButtonState.Idle -> startPlaying()
            is AmaliaPlayButtonState.Playing -> stopPlaying()
            is AmaliaPlayButtonState.Loading -> return
            is AmaliaPlayButtonState.Replay -> retry()
        }
    }

    /**
     * Only the displayed position moves while dragging; the player is not touched. The progress is
     * scaled against the current duration: 0.25 on a 200000 ms duration gives a position of 50000
     * ms.
     */
    fun onSeekChange(progress: Float) {
        if (!isTrackingSeekbar) {
            isTrackingSeekbar = true
        }
        mutableState.update { playlistUi ->
            playlistUi.copy(
                position = createAccessibleDuration(
                    (playlistUi.duration.millis * progress).roundToLong(),
                ),
            )
        }
    }

    /**
     * Seeks to the last dragged position, then lets player progress update the bar again. If there
     * is no player, no seek happens, but the flag is still cleared.
     */
    fun onSeekStop() {
        player?.seek(positionMillis = state.value.position.millis)
        isTrackingSeekbar = false
    }

    /**
     * The first item is the only source of series data for follow, favourite and getSeriesId.
     */
    private fun getFirstEpisode(): PodcastPlaylistItemData? {
        return state.value.episodeItems.firstOrNull()
    }

    /**
     * Returns null before the playlist loads, when it has no episodes, or when the first episode
     * has no series id.
     */
    fun getSeriesId(): String? {
        return getFirstEpisode()?.seriesId
    }

    /**
     * Needs both a player and a loaded playlistId, and returns silently if either is missing. It
     * shows Loading while the auth gate runs.
     */
    private suspend fun startPlaybackWithAuth() {
        val player = player ?: return
        val playlistId = playlistId ?: return
        mutableState.update {
            it.copy(
                playState = PodcastPlaylistPlayState.Loading,
            )
        }
        audioAuthGateStarter.playAudioContent(
            player = player,
            position = AmaliaAudioPlayerStartPosition.ResumeFromLastKnown,
        ) { response ->
            mutableState.update {
                // Whatever the auth response, the overall state drops back to Idle here; the
                // player-state collector then sets the real state once playback moves.
                it.copy(
                    playState = PodcastPlaylistPlayState.Idle,
                )
            }
            when (response) {
                // When access is refused, clearing currentEpisode resets every item to Idle.
                MCDPGAuthProviderResponse.Success.NotAllowed -> {
                    currentEpisode = null
                }
                MCDPGAuthProviderResponse.Success.Allowed -> {
                    // Queues the rest of the playlist starting from the media the player holds,
                    // tied to that same playable.
                    val mediaId = player.playable.mediaId
                    queueRequester.requestAsync(
                        request = AmaliaAudioQueueRequest.PodcastPlaylist(
                            episodeId = mediaId,
                            playlistId = playlistId,
                        ),
                        forPlayable = player.playable,
                    )
                }
            }
        }
    }

    private fun getSeriesUrn(): String? {
        return getFirstEpisode()?.seriesUrn
    }

    /**
     * Used both at start-up and by retry. It resets the title and play state to loading before the
     * fetch; errorCode stays as it was until a successful load sets it to null.
     */
    private fun loadPlaylist() {
        mutableState.update {
            it.copy(
                playState = PodcastPlaylistPlayState.Loading,
                title = stringProvider.invoke(
                    key = StringKey.Media.Audio.Embed.Podcast.Loading,
                ),
            )
        }
        viewModelScope.launch {
            when (
                val playlist =
                    playlistRepository.getPlaylist(slug.showSlug, slug.playlistSlug)
            ) {
                is AmaliaResult.Success -> {
                    onPlaylistSuccess(playlist = playlist.value)
                }
                is AmaliaResult.Failure -> {
                    // Error code shown when the playlist could not be loaded
                    showErrorState(errorCode = AmaliaException.ERROR_CODE_AUDIO_BACKEND)
                }
            }
        }
    }

    /**
     * The overall play state follows the current episode, or Idle when there is none. Only the
     * item whose id matches gets that state, and every other item is forced to Idle. For example,
     * if episode b is Playing, the list shows a Idle, b Playing, c Idle.
     */
    private fun onEpisodeChange() {
        val currentEpisodeId = currentEpisode?.id
        mutableState.update { playlistUi ->

            val currentEpisodeState = currentEpisode?.playState ?: PodcastPlaylistPlayState.Idle
            playlistUi.copy(
                playState = currentEpisodeState,
                episodeItems = playlistUi.episodeItems.map { episode ->
                    episode.copy(
                        playState = if (currentEpisodeId == episode.id) {
                            checkNotNull(currentEpisode).playState
                        } else {
                            PodcastPlaylistPlayState.Idle
                        },
                    )
                },
            )
        }
    }

    /**
     * States for media that is not in this playlist are ignored, which covers a shared player that
     * has moved on to other content. Progress is applied before the play state is handled.
     */
    private fun onPlayerStateChange(playerState: AmaliaAudioPlayerState) {
        val episodeData = state.value.episodeItems.find { it.id == playerState.mediaId } ?: return

        playerState.getProgressOrNull()?.also(::onProgress)

        when (val playbackState = playerState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                currentEpisode = episodeData.copy(playState = PodcastPlaylistPlayState.Playing)
            }
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                currentEpisode = episodeData.copy(playState = PodcastPlaylistPlayState.Paused)
            }
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            -> {
                // A stop or completion clears currentEpisode only if it belongs to the current
                // episode, so a late event from an earlier episode cannot reset the one now
                // selected.
                if (currentEpisode?.id == playerState.mediaId) {
                    currentEpisode = null
                }
            }
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> Unit
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                // A playback error shows its error code as the subtitle and sets Idle, but leaves
                // currentEpisode and the item states as they were.
                mutableState.update {
                    it.copy(
                        subtitle = playbackState.exception.errorCode.toString(),
                        playState = PodcastPlaylistPlayState.Idle,
                    )
                }
            }
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            -> {
                // Buffering and seeking both show as Loading for that episode.
                currentEpisode = episodeData.copy(playState = PodcastPlaylistPlayState.Loading)
            }
        }
    }

    private fun onPlaylistSuccess(playlist: AmaliaPodcastPlaylist) {

        // Takes a one-time snapshot of the bookmarks; Loading or Failure means nothing is marked
        // yet, and later lists come through observeBookmarks.
        val bookmarks = when (val state = podcastBookmarkProvider.bookmarksFlow.value) {
            is MCDPGPodcastBookmarkListState.Success -> {
                state.value
            }
            MCDPGPodcastBookmarkListState.Loading,
            is MCDPGPodcastBookmarkListState.Failure,
            -> {
                emptyList()
            }
        }
        val mcids = bookmarks.map { it.mcId }
        val episodeDataItems = playlistItemMapper.mapToItems(
            episodes = playlist.episodes,
            bookmarkIds = mcids,
        )
        val firstEpisode = episodeDataItems.firstOrNull()
        // Follow is offered only when the push-series feature is on and the first episode reports
        // that its series can be followed.
        val isFollowable = isFollowFeatureFlagEnabled && isPodcastSeriesFollowable(firstEpisode)
        playlistId = playlist.playlistId
        mutableState.update {
            it.copy(
                isFollowEnabled = isFollowable,
                playState = PodcastPlaylistPlayState.Idle,
                title = playlist.title,
                subtitle = getSubtitle(playlist),
                description = playlist.description,
                isPlaylistLoaded = true,
                errorCode = null,
                imageUrl = playlist.image.buildUrl(),
                episodeItems = episodeDataItems,
            )
        }
        // Runs after episodeItems are stored, because it looks for the active player's media among
        // them. The favourite and follow collectors are then restarted for the first episode's
        // series.
        syncActivePlayer()
        observeFavoritedState(episodeData = firstEpisode)
        observeFollowedState(episodeData = firstEpisode)
    }

    /**
     * Finite progress fills in duration, position and buffer and enables seeking; Infinite zeroes
     * them and hides both the seek bar and the duration; Unknown leaves the state unchanged.
     */
    private fun onProgress(progress: AmaliaProgress) {
        if (isTrackingSeekbar) return
        when (progress) {
            is AmaliaProgress.Finite -> {
                mutableState.update {
                    it.copy(
                        duration = createAccessibleDuration(progress.duration),
                        position = createAccessibleDuration(progress.position),
                        bufferFraction = progress.bufferedFraction,
                        isSeekEnabled = true,
                        isDurationVisible = true,
                    )
                }
            }
            is AmaliaProgress.Infinite -> {
                mutableState.update {
                    it.copy(
                        duration = createAccessibleDuration(0L),
                        position = createAccessibleDuration(0L),
                        bufferFraction = 0.0f,
                        isSeekEnabled = false,
                        isDurationVisible = false,
                    )
                }
            }

            is AmaliaProgress.Unknown -> Unit
        }
    }

    /**
     * Switches between the main and description sections. The show-description event is tracked
     * only when the description opens, not when it closes.
     */
    fun onToggleAbout() {
        mutableState.update { playlistUi ->
            val section = when (playlistUi.section) {
                PodcastPlaylistEmbedSection.Main -> PodcastPlaylistEmbedSection.Description
                PodcastPlaylistEmbedSection.Description -> PodcastPlaylistEmbedSection.Main
            }
            if (section == PodcastPlaylistEmbedSection.Description) {
                val event =
                    AudioUiInteractionItemClickFactory.createPodcastPlaylistEmbedShowDescriptionEvent()
                tracker.track(event = event)
            }
            playlistUi.copy(
                section = section,
            )
        }
    }

    /**
     * Keeps the episode list and currentEpisode as they are; it only sets the error code, goes
     * Idle, and disables seek and the duration display.
     */
    private fun showErrorState(errorCode: Int) {
        mutableState.update {
            it.copy(
                playState = PodcastPlaylistPlayState.Idle,
                errorCode = errorCode,
                isSeekEnabled = false,
                isDurationVisible = false,
            )
        }
    }

    /**
     * With no current episode it reloads the playlist; otherwise it starts playing the current
     * episode again.
     */
    fun retry() {
        if (currentEpisode == null) {
            loadPlaylist()
        } else {
            startPlaying()
        }
    }

    /**
     * currentEpisode is read inside the coroutine, so it reflects its value when the coroutine
     * runs; when it is null, the latest episode is played.
     */
    private fun startPlaying() {
        viewModelScope.launch {
            val episode = currentEpisode
            if (episode == null) {
                playLatestEpisode()
            } else {
                playEpisode(episode)
            }
        }
    }

    private fun stopPlaying() {
        // Only pauses; the player and its collector stay in place, so playEpisode can resume the
        // same episode.
        player?.pause()
    }

    private fun observeFavoritedState(episodeData: PodcastPlaylistItemData?) {
        // The previous collector is cancelled even when the new episode has no series id, so a
        // stale flag stops updating.
        observeFavoritedStateJob?.cancel("observeFavoritedState invoked")
        val seriesId = episodeData?.seriesId ?: return
        observeFavoritedStateJob = viewModelScope.launch(mainDispatcher) {
            followUseCase.isFavourite(seriesId).collect { isFavorited ->
                mutableState.update { mutableState ->
                    mutableState.copy(
                        isFavorited = isFavorited,
                    )
                }
            }
        }
    }

    private fun observeFollowedState(episodeData: PodcastPlaylistItemData?) {
        observeFollowedStateJob?.cancel("observeFollowedState invoked")
        // The follow state is collected only for a series that can be followed and has a URN.
        if (!isPodcastSeriesFollowable(episodeData)) return
        val seriesUrn = episodeData?.seriesUrn ?: return
        observeFollowedStateJob = viewModelScope.launch(mainDispatcher) {
            followUseCase.isPushSubscribed(seriesUrn).collect { isFollowed ->
                mutableState.update { mutableState ->
                    mutableState.copy(
                        isFollowed = isFollowed,
                    )
                }
            }
        }
    }

    /**
     * Null episode data counts as not followable.
     */
    private fun isPodcastSeriesFollowable(episodeData: PodcastPlaylistItemData?): Boolean {
        episodeData ?: return false
        return episodeData.isSeriesFollowable
    }

    private fun playEpisode(episode: PodcastPlaylistItemData) {
        // If the player already holds this episode and it is the current one, playback resumes
        // from the last known position without resolving again.
        if (player?.state?.mediaId == episode.id && currentEpisode?.id == episode.id) {
            player?.play(startPosition = AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
            return
        }

        // Stops the old playback and marks the tapped episode as Loading before the asynchronous
        // resolve starts.
        player?.stop()

        currentEpisode = episode.copy(
            playState = PodcastPlaylistPlayState.Loading,
        )

        val trackingParameters = AmaliaAudioTrackingParameters(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastPlaylistEmbed,
        )
        // The episode id serves as both the queue id and the content id of the intent.
        val playableId = episode.id
        val intent = AmaliaPodcastIntent(
            queueId = playableId,
            contentId = playableId,
            trackingParameters = trackingParameters,
        )

        viewModelScope.launch {
            when (val resolveResult = podcastIntentResolver.resolve(intent)) {
                is AmaliaPodcastIntentResolveResult.Failure -> {
                    // On a resolve failure the episode stays marked Loading from above, while the
                    // overall state goes Idle with the error code.
                    showErrorState(errorCode = resolveResult.exception.errorCode)
                }
                is AmaliaPodcastIntentResolveResult.Success -> {
                    // The old player is disposed before the new one is taken.
                    // startPlaybackWithAuth suspends, so the state collector starts only after the
                    // auth gate call returns.
                    clearPlayer()
                    player = playerCoordinator.getPlayer(playable = resolveResult.playable)
                    startPlaybackWithAuth()
                    observePlayerState()
                }
            }
        }
    }

    private fun playLatestEpisode() {
        // Does nothing when the state reports no latest episode.
        val latestEpisode = state.value.getLatestEpisode() ?: return
        playEpisode(episode = latestEpisode)
    }

    /**
     * Adopts the app-wide current player when its media is one of this playlist's episodes, so the
     * embed shows playback that is already running. The ViewModel's own player is disposed first.
     */
    private fun syncActivePlayer() {
        val currentPlayer = currentAudioPlayerProvider.currentPlayer ?: return
        for (episode in state.value.episodeItems) {
            if (episode.id == currentPlayer.state.mediaId) {
                clearPlayer()
                player = currentPlayer
                observePlayerState()
                break
            }
        }
    }

    private fun observePlayerState() {
        // Does nothing without a player. Any earlier collector is cancelled so events from a
        // previous player are not handled.
        val player = player ?: return
        playerStateJob?.cancel("New observer starting")
        playerStateJob = viewModelScope.launch {
            player.stateFlow.collect(::onPlayerStateChange)
        }
    }

    private fun clearPlayer() {
        // The collector is cancelled before dispose, so no state emitted during disposal reaches
        // onPlayerStateChange.
        playerStateJob?.cancel()
        playerStateJob = null
        player?.dispose()
        player = null
    }

    private fun getSubtitle(playlist: AmaliaPodcastPlaylist): String {
        val numberOfClips = playlist.numberOfClips
        // Only exactly one clip uses the singular text; zero and all larger counts use the plural.
        return if (numberOfClips == 1) {
            stringProvider.getString(
                key = StringKey.Destination.Common.EpisodesCount.Singular(numberOfClips),
            )
        } else {
            stringProvider.getString(
                key = StringKey.Destination.Common.EpisodesCount.Plural(numberOfClips),
            )
        }
    }

    /**
     * Pairs the raw milliseconds with text formatted by toHHmSS and a spoken description from the
     * formatter, so the screen and accessibility services use the same value.
     */
    private fun createAccessibleDuration(millis: Long): AmaliaAccessibleDuration {
        return AmaliaAccessibleDuration(
            millis = millis,
            formattedText = millis.toHHmSS(),
            contentDescription =
            contentDescriptionFormatter.formatDuration(millis = millis),
        )
    }

    private fun observeBookmarks() {
        // When the bookmark feature is off, no collector runs and items keep the flags set by the
        // mapper.
        if (!isBookmarkEnabled) {
            return
        }

        viewModelScope.launch {
            podcastBookmarkProvider.bookmarksFlow.onSubscription {
                // The load is requested once the collector is subscribed, so the flow cannot emit
                // the loaded list before this collector exists to receive it.
                podcastBookmarkProvider.loadBookmarks()
            }.collect { listState ->
                val bookmarks = when (listState) {
                    is MCDPGPodcastBookmarkListState.Success -> listState.value
                    is MCDPGPodcastBookmarkListState.Failure,
                    MCDPGPodcastBookmarkListState.Loading,
                    -> emptyList()
                }
                // Loading and Failure give an empty list, which clears every item's bookmark flag.
                val bookmarkedIds = bookmarks.map {
                    it.mcId
                }

                // Each emission recomputes isBookmarked for every loaded item by id. Before the
                // playlist loads there are no items, so the emission changes nothing.
                mutableState.update { currentState ->
                    currentState.copy(
                        episodeItems = currentState.episodeItems.map { item ->
                            item.copy(
                                isBookmarked = bookmarkedIds.contains(
                                    item.id,
                                ),
                            )
                        },
                    )
                }
            }
        }
    }
}
