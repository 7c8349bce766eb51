/*
 * Drives an embedded single podcast episode view: it loads the episode once at creation, maps it
 * to a playable and a player, and publishes everything the UI shows through one StateFlow of
 * PodcastSingleEmbedState. Data flows from the repository into onPodcastSuccess, which fills media
 * data, bookmark, follow, favourite and saved-progress state and then attaches a player whose
 * state stream feeds onStateChange. UI events (play, seek, bookmark, follow, favourite) do nothing
 * until an episode has loaded, because each reads the cached episode or player first. Follow and
 * favourite clicks only ask the use case to change; the shown flags change through the observer
 * flows.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow.AmaliaPodcastFollowUseCase
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PodcastSingleEmbedViewModel(
    private val episodeId: String,
    private val sdkSettings: AmaliaSdkSettings,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastPlayableMapper: AmaliaPodcastMapper,
    private val podcastRepository: AmaliaPodcastRepository,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val queueRequester: AmaliaAudioQueueRequester,
    podcastUiModule: AmaliaPodcastUiModule,
    playbackModule: AmaliaAudioPlaybackModule,
    themeModule: AmaliaThemeModule,
    private val followUseCase: AmaliaPodcastFollowUseCase,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Null until the episode fetch succeeds; the click handlers and getFavourite return early
     * while it is null.
     */
    private var episode: AmaliaPodcastEpisode? = null
    /**
     * Replaced only through setPlayer and released through clearPlayer, so at most one player is
     * held and its state is the one collected by playerJob.
     */
    private var player: AmaliaAudioPlayer? = null
    private var playerJob: Job? = null
    /**
     * Kept so each observe call can cancel the previous collector before starting a new one.
     */
    private var observeFollowedStateJob: Job? = null
    private var observeFavoritedStateJob: Job? = null
    private val isBookmarkEnabled: Boolean = podcastUiModule.hasFeature(MCDPGPodcastUiFeature.Bookmark)
    private val isFollowFeatureFlagEnabled: Boolean = playbackModule.hasFeature(MCDPGAudioPlaybackFeature.PushSeries)
    private val isFavoriteEnabled: Boolean = playbackModule.hasFeature(MCDPGAudioPlaybackFeature.Favorite)

    /**
     * Follow starts disabled and unfollowed until onPodcastSuccess and the follow observer update
     * it; the bookmark and favourite feature flags are fixed at construction.
     */
    private val mutableState = MutableStateFlow(
        PodcastSingleEmbedState(
            duration = createAccessibleDuration(timeMs = 0L),
            position = createAccessibleDuration(timeMs = 0L),
            premiumResId = themeModule.theme.icons.premium,
            isFollowEnabled = false,
            isFollowed = false,
            isFavoriteEnabled = isFavoriteEnabled,
            isFavorited = false,
            isBookmarkEnabled = isBookmarkEnabled,
        ),
    )
    val state: StateFlow<PodcastSingleEmbedState> = mutableState

    // While the user drags the seekbar, player progress updates are ignored
    private var isTrackingSeekbar: Boolean = false

    init {
        // Loading starts at creation so the embed shows data without a click; startPlaying repeats
        // the load if no player exists by the time play is pressed.
        viewModelScope.launch {
            loadPodcast()
        }
    }

    /**
     * isBookmarked is the current state as seen by the caller, so true means remove and false
     * means add. The state only flips when the provider reports success, so a failed call leaves
     * the icon as it was.
     */
    fun onBookmarkClick(isBookmarked: Boolean) {
        val episodeForBookmark = episode ?: return
        viewModelScope.launch {
            if (!isBookmarked) {
                val result = podcastBookmarkProvider.addEpisode(episodeForBookmark, MCDPGAudioBookmarkTrackingOrigin.Embed)
                if (result) {
                    mutableState.update { it.copy(isBookmarked = true) }
                }
            } else {
                val result = podcastBookmarkProvider.remove(episodeForBookmark.mcId, MCDPGAudioBookmarkTrackingOrigin.Embed)
                if (result) {
                    mutableState.update { it.copy(isBookmarked = false) }
                }
            }
        }
    }

    /**
     * Clicks while Loading are dropped, which also covers the window while the auth gate runs.
     */
    fun onPlayButtonClick() {
        val playButtonState = state.value.playState
        when (playButtonState) {
            PodcastSingleEmbedState.PlayState.Loading -> Unit
            PodcastSingleEmbedState.PlayState.Idle -> startPlaying()
            PodcastSingleEmbedState.PlayState.Playing -> player?.pause()
        }
    }

    /**
     * progress is a fraction of the known duration, e.g. 0.25 of a 600000 ms episode gives a
     * position of 150000 ms. Only the displayed position changes; the player is not sought until
     * onSeekStop.
     */
    fun onSeekChange(progress: Float) {
        if (!isTrackingSeekbar) {
            isTrackingSeekbar = true
        }
        // Setting isTrackingSeekbar first makes onProgress skip player updates, so they cannot
        // overwrite the dragged position.
        mutableState.update {
            it.copy(
                position = createAccessibleDuration(timeMs = (it.duration.millis * progress).roundToLong()),
            )
        }
    }

    /**
     * The seek target is the position last written by onSeekChange; clearing the flag afterwards
     * lets player progress drive the bar again.
     */
    fun onSeekStop() {
        player?.seek(state.value.position.millis)
        isTrackingSeekbar = false
    }

    /**
     * Requires a loaded episode, a followable series, a series URN and a Favourite built from the
     * series id; any missing piece makes the click a no-op.
     */
    fun onFollowClick() {
        val podcastEpisode = episode ?: return

        if (!isPodcastSeriesFollowable(podcastEpisode)) return
        val seriesUrn = podcastEpisode.seriesUrn ?: return
        val favourite = getFavourite() ?: return
        val isFollowed = state.value.isFollowed

        // The request asks for the opposite of the displayed flag; isFollowed is written only by
        // the observer in observeFollowedState, so the UI updates when that flow emits.
        viewModelScope.launch {
            followUseCase.setIsFollowed(
                favourite = favourite,
                seriesUrn = seriesUrn,
                isFollowed = !isFollowed,
                origin = AmaliaPodcastFollowUseCase.Origin.SingleEmbed,
            )
        }
    }

    /**
     * Like onFollowClick, it requests the inverse of the shown flag and relies on the isFavourite
     * flow from observeFavoritedState to update isFavorited.
     */
    fun onFavoriteClick() {
        val podcastEpisode = episode ?: return

        val seriesUrn = podcastEpisode.seriesUrn ?: return
        val favourite = getFavourite() ?: return
        val isFavorited = state.value.isFavorited

        viewModelScope.launch {
            followUseCase.setIsFavourite(
                favourite = favourite,
                seriesUrn = seriesUrn,
                isFavourite = !isFavorited,
                origin = AmaliaPodcastFollowUseCase.Origin.SingleEmbed,
            )
        }
    }

    fun getSeriesId(): String? = episode?.seriesId
    /**
     * Returns null without a series id, which disables follow and favourite; a missing series name
     * becomes an empty title.
     */
    private fun getFavourite(): Favourite? {
        val podcastEpisode = episode ?: return null
        val seriesId = podcastEpisode.seriesId ?: return null
        val seriesName = podcastEpisode.seriesName ?: ""
        return Favourite(
            id = seriesId,
            title = seriesName,
            imageUrl = podcastEpisode.seriesImage,
            episodeCount = podcastEpisode.seriesEpisodeCount,
        )
    }

    /**
     * Works on a cached player, or reloads the episode when none exists, since a successful
     * loadPodcast ends in setPlayer and leaves player set.
     */
    private fun startPlaying() {
        viewModelScope.launch {
            val initializedPlayer = player ?: run {
                loadPodcast()
                player
            }
            if (initializedPlayer != null) {
                // Loading is set before the auth gate runs so that onPlayButtonClick ignores
                // further clicks while the gate is pending. On NotAllowed it is reset to Idle so
                // the user can try again.
                mutableState.update { it.copy(playState = PodcastSingleEmbedState.PlayState.Loading) }
                audioAuthGateStarter.playAudioContent(initializedPlayer, AmaliaAudioPlayerStartPosition.ResumeFromLastKnown) { result ->
                    when (result) {
                        // On approval the episode is queued against the player's playable and the
                        // button shows Playing right away, before the player's own state stream
                        // reports it.
                        MCDPGAuthProviderResponse.Success.Allowed -> {
                            val request = AmaliaAudioQueueRequest.PodcastEpisode(episodeId = episodeId)
                            queueRequester.requestAsync(request, initializedPlayer.playable)
                            mutableState.update { it.copy(playState = PodcastSingleEmbedState.PlayState.Playing) }
                        }

                        MCDPGAuthProviderResponse.Success.NotAllowed -> {
                            mutableState.update { it.copy(playState = PodcastSingleEmbedState.PlayState.Idle) }
                        }
                    }
                }
            } else {
                // Reached when the retry load failed too; onPodcastFailure has already put an
                // error into the state.
                log("Cannot play podcast with id: $episodeId - fetch and setup failed")
            }
        }
    }

    /**
     * The episode is stored first so the click handlers work, and the player is attached last,
     * after the title, bookmark, follow, favourite and saved progress have been set up.
     */
    private fun onPodcastSuccess(podcast: AmaliaPodcastEpisode) {
        episode = podcast
        val trackingParameters = AmaliaAudioTrackingParameters(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed,
        )
        val playable = podcastPlayableMapper.toPlayable(podcast, episodeId, trackingParameters)

        // Follow needs both the push-series feature flag and a series that reports itself
        // followable.
        val isSeriesFollowable = isFollowFeatureFlagEnabled &&
            isPodcastSeriesFollowable(podcast)
        mutableState.update {
            it.copy(isFollowEnabled = isSeriesFollowable)
        }
        // Bookmark state, saved progress and both observers run in their own coroutines, so their
        // results may reach the state in any order.
        loadBookmarkState(podcast)
        observeFollowedState(podcast)
        observeFavoritedState(podcast)
        loadProgressHistory(podcast)
        setMediaData(podcast)
        setPlayer(playable)
    }

    /**
     * Maps each player state to the button and seekbar. Buffering and Seeking show Loading,
     * Playing shows Playing, and all other states show Idle. Seeking is enabled for Completed,
     * Seeking, Buffering, Paused and Playing, and disabled for Error and Inactive. Any other
     * playback state throws from the when below.
     */
    private fun onStateChange(state: AmaliaAudioPlayerState) {
        val playbackState = state.playbackState
        val progress = state.getProgressOrNull()
        progress?.let {
            onProgress(it)
        }
        val isError = playbackState is AmaliaAudioPlayerPlaybackState.Content.Error
        if (isError) {
            // The error only fills title and subtitle where they are blank; playState and seeking
            // are still updated below.
            setError(playbackState.exception.toHumanReadable(stringProvider))
        }
        val isBuffering = playbackState is AmaliaAudioPlayerPlaybackState.Content.Buffering
        val displayPlayerState = if (isBuffering || playbackState is AmaliaAudioPlayerPlaybackState.Content.Seeking) {
            PodcastSingleEmbedState.PlayState.Loading
        } else if (playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing) {
            PodcastSingleEmbedState.PlayState.Playing
        } else {
            PodcastSingleEmbedState.PlayState.Idle
        }
        val hasLoaded = playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed ||
            playbackState is AmaliaAudioPlayerPlaybackState.Content.Seeking ||
            isBuffering || playbackState is AmaliaAudioPlayerPlaybackState.Content.Paused ||
            playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing

        val isPlayerReady = when {
            hasLoaded -> true
            isError || playbackState is AmaliaAudioPlayerPlaybackState.Inactive -> false
            else -> throw NoWhenBranchMatchedException()
        }
        mutableState.update {
            it.copy(
                playState = displayPlayerState,
                isSeekEnabled = isPlayerReady,
            )
        }
    }

    /**
     * Existing non-blank text wins. With a null title and an empty subtitle, the title becomes the
     * error title and the subtitle the error code as text. With a loaded title, only a blank
     * subtitle is replaced.
     */
    private fun setError(humanReadableErrorMessage: HumanReadableErrorMessage) {
        mutableState.update { state ->
            val newTitle = state.title
                ?.takeIf { it.isNotBlank() }
                ?: humanReadableErrorMessage.title
            val newSubtitle = state.subtitle
                ?.takeIf { it.isNotBlank() }
                ?: humanReadableErrorMessage.errorCode.toString()

            state.copy(
                title = newTitle,
                subtitle = newSubtitle,
            )
        }
    }

    private fun setMediaData(podcast: AmaliaPodcastEpisode) {
        mutableState.update {
            it.copy(
                title = podcast.title,
                subtitle = podcast.getPublicationDate(),
                imageUrl = podcast.imageUrl,
                seriesName = podcast.seriesName,
                isPremium = podcast.contentAccessCategory.isPremium(),
            )
        }
    }

    /**
     * bufferTimeMs is passed through as bufferFraction; onProgress supplies the player's buffered
     * fraction and loadProgressHistory passes 0.
     */
    private fun setProgress(currentTimeMs: Long, totalTimeMs: Long, bufferTimeMs: Float) {
        mutableState.update {
            it.copy(
                position = createAccessibleDuration(timeMs = currentTimeMs),
                duration = createAccessibleDuration(timeMs = totalTimeMs),
                bufferFraction = bufferTimeMs,
            )
        }
    }

    /**
     * Each duration carries raw millis plus the HH:mm:ss style text and a spoken description, so
     * position and duration stay consistent for display and accessibility.
     */
    private fun createAccessibleDuration(timeMs: Long): AmaliaAccessibleDuration = AmaliaAccessibleDuration(
        millis = timeMs,
        formattedText = timeMs.toHHmSS(),
        contentDescription = contentDescriptionFormatter.formatDuration(timeMs),
    )

    /**
     * Called from init and, when no player exists, from startPlaying; each success calls setPlayer
     * again, which disposes any earlier player first.
     */
    private suspend fun loadPodcast() {
        when (val result = podcastRepository.getPodcastEpisode(episodeId)) {
            is AmaliaResult.Failure -> onPodcastFailure(episodeId = episodeId, throwable = result.e)
            is AmaliaResult.Success -> onPodcastSuccess(result.value)
        }
    }

    private fun onPodcastFailure(episodeId: String, throwable: Throwable) {
        // A generic API error message is shown instead of the thrown exception; the exception is
        // only logged.
        setError(AmaliaAudioApiException().toHumanReadable(stringProvider))
        log("Failed to fetch podcast for single embed: $episodeId", throwable)
    }

    /**
     * Only finite progress updates the bar. Infinite and Unknown progress leave the last position
     * and duration in place, and any progress is ignored while the user drags.
     */
    private fun onProgress(progress: AmaliaProgress) {
        if (isTrackingSeekbar) return
        when (progress) {
            is AmaliaProgress.Finite -> setProgress(
                currentTimeMs = progress.position,
                totalTimeMs = progress.duration,
                bufferTimeMs = progress.bufferedFraction,
            )

            AmaliaProgress.Infinite,
            AmaliaProgress.Unknown,
            -> Unit
        }
    }

    private fun loadBookmarkState(podcast: AmaliaPodcastEpisode) {
        if (!isBookmarkEnabled) return

        viewModelScope.launch {
            // A null answer from the provider counts as not bookmarked.
            val isBookmarked = podcastBookmarkProvider.isSaved(podcast.mcId) == true
            mutableState.update { it.copy(isBookmarked = isBookmarked) }
        }
    }

    /**
     * A missing followable flag counts as not followable.
     */
    private fun isPodcastSeriesFollowable(podcast: AmaliaPodcastEpisode) = podcast.isSeriesFollowable ?: false

    /**
     * Before playback the bar shows the saved position. The duration comes from history and falls
     * back to the episode's own durationMillis. Buffer is reset to zero.
     */
    private fun loadProgressHistory(podcast: AmaliaPodcastEpisode) {
        viewModelScope.launch {
            val historyKey = playerHistoryKeyProvider.getKeyPodcast(podcast.mcId)
            val position = playerHistoryRepository.getSavedProgressPosition(historyKey)
            val duration = playerHistoryRepository.getDurationOrNull(historyKey) ?: podcast.durationMillis

            setProgress(currentTimeMs = position, totalTimeMs = duration, bufferTimeMs = 0f)
        }
    }

    private fun observeFollowedState(podcast: AmaliaPodcastEpisode) {
        // The earlier collector is cancelled before the early returns, so an episode that is not
        // followable never keeps showing another episode's followed flag.
        observeFollowedStateJob?.cancel("observeFollowedState invoked")
        if (!isPodcastSeriesFollowable(podcast)) return
        val seriesUrn = podcast.seriesUrn ?: return

        // Collects for as long as the job lives; only a new observe call or the clearing of
        // viewModelScope stops it.
        observeFollowedStateJob = viewModelScope.launch(mainDispatcher) {
            followUseCase.isPushSubscribed(seriesUrn).collect { isSubscribed ->
                mutableState.update {
                    it.copy(isFollowed = isSubscribed)
                }
            }
        }
    }

    private fun observeFavoritedState(podcast: AmaliaPodcastEpisode) {
        // Cancelled first for the same reason as the follow observer; without a series id no
        // favourite state is observed.
        observeFavoritedStateJob?.cancel("observeFavoritedState invoked")
        val seriesId = podcast.seriesId ?: return
        observeFavoritedStateJob = viewModelScope.launch(mainDispatcher) {
            followUseCase.isFavourite(seriesId).collect { isFavourite ->
                mutableState.update { it.copy(isFavorited = isFavourite) }
            }
        }
    }

    /**
     * The old player is disposed and its collector cancelled before the new one is fetched, so
     * state from a discarded player cannot reach the UI.
     */
    private fun setPlayer(playable: AmaliaAudioPlayable) {
        clearPlayer()
        player = playerCoordinator.getPlayer(playable)

        playerJob = viewModelScope.launch {
            player?.stateFlow?.collect {
                onStateChange(it)
            }
        }
    }

    /**
     * Cancelling the job before dispose stops onStateChange from running for a player that is
     * being released.
     */
    private fun clearPlayer() {
        playerJob?.cancel()
        playerJob = null
        player?.dispose()
        player = null
    }

    /**
     * Releases the player when the ViewModel is cleared; the coroutines in viewModelScope are
     * cancelled with it.
     */
    override fun onCleared() = clearPlayer()

    /**
     * Formats the publication timestamp with the SDK's configured locale; this string becomes the
     * subtitle.
     */
    private fun AmaliaPodcastEpisode.getPublicationDate(): String = this.publicationTimeStampMillis.toDisplayDateString(sdkSettings.formatLocale)
}
