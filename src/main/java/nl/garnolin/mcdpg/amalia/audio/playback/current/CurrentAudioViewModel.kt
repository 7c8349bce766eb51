/*
 * Drives the current-audio screen by turning the active player, the playback queue and the
 * podcast-series favourite and follow flags into Compose snapshot state, which `state` folds into
 * one CurrentAudioSectionState through derivedStateOf. Player, queue and index values arrive from
 * flows collected on mainDispatcher, and user input comes in through the public handlers. A drag
 * on the seekbar goes through a small pending-seek state machine, so the shown position follows
 * the drag target until the player reports it has arrived. Series observers read `playable`, so
 * they must be restarted after `playable` changes, and disposeActivePlayer must run before a
 * player is replaced.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionItemClickFactory
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.format.AmaliaDateFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioPendingSeek
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow.AmaliaPodcastFollowUseCase
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.seekBackwards
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.seekForwards
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.control.AmaliaAudioPlayerControlTracker
import nl.garnolin.mcdpg.amalia.player.core.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.core.ext.durationOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.positionOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.remainingMillis
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker

/**
 * Fields declared with mutableStateOf or mutableIntStateOf are Compose snapshot state, so every
 * derivedStateOf below recomputes when they change; plain vars such as activePlayer do not trigger
 * recomposition by themselves.
 */
@Suppress("LongParameterList")
internal class CurrentAudioViewModel(
    private val currentPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val stringProvider: StringProvider,
    private val shareInfoProvider: ShareInfoProvider,
    private val tracker: AmaliaAudioUiTracker,
    private val controlTracker: AmaliaAudioPlayerControlTracker,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val queueCalculator: AmaliaAudioQueueCalculator,
    private val mainDispatcher: CoroutineDispatcher,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    internal val audioContextHolder: AmaliaAudioPlayerContextHolder,
    private val sdkSettings: AmaliaSdkSettings,
    private val getFavouriteStateUseCase: GetFavouriteStateUseCase,
    private val followUseCase: AmaliaPodcastFollowUseCase,
    audioPlaybackModule: AmaliaAudioPlaybackModule,
    themeModule: AmaliaThemeModule,
) : ViewModel() {
    val premiumIconRes = themeModule.theme.icons.premium
    val liveIconRes = audioPlaybackModule.liveLabelImage
    /**
     * Holds the page-controller collection so that a later setPageController can cancel it and
     * only one collector stays active.
     */
    private var observeIsOpenJob: Job? = null
    /**
     * Read once at construction, so later changes in the share provider are not reflected here.
     */
    val shareEnabled = shareInfoProvider.isShareEnabled()
    val isFavoriteFeatureEnabled = audioPlaybackModule.hasFeature(MCDPGAudioPlaybackFeature.Favorite)
    /**
     * The feature flag is fixed, but isPodcastSeriesFollowable reads `playable`, which is snapshot
     * state, so this value is re-evaluated whenever the current playable changes.
     */
    val isPushNotificationFeatureEnabled by derivedStateOf {
        audioPlaybackModule.hasFeature(MCDPGAudioPlaybackFeature.PushSeries) && isPodcastSeriesFollowable()
    }
    val isQueueFeatureEnabled = audioPlaybackModule.hasFeature(MCDPGAudioPlaybackFeature.PlaybackQueue)
    /**
     * Not snapshot state: the UI sees player changes only through currentPlayerState, which
     * onNewPlayerState sets.
     */
    var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null
    private var observePodcastSeriesFavoriteStateJob: Job? = null
    private var observePodcastSeriesFollowedStateJob: Job? = null
    /**
     * Holds the delayed start of a queue item; each new selection cancels it, so only the last
     * pick in a quick series actually starts playing.
     */
    private var startingPlayJob: Job? = null
    /**
     * Replay 0 means a collector that subscribes later never receives earlier errors; one extra
     * slot with DROP_OLDEST lets tryEmit succeed without suspending, and a slow collector gets
     * only the newest message.
     */
    private val errorEventMutable = MutableSharedFlow<HumanReadableErrorMessage>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val errorEventFlow = errorEventMutable.asSharedFlow()
    /**
     * Configured like the error flow: a one-shot signal that is lost when no collector is
     * subscribed at the moment of emission.
     */
    private val dismissEventMutable = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val dismissEventFlow = dismissEventMutable.asSharedFlow()
    /**
     * Moves from None to Ongoing on drag (onSeek), to Processing on release (onSeekFinished), and
     * back to None once the player position is near the target (updatePendingSeek). While it is
     * not None, the shown position is the seek target rather than the player position.
     */
    var currentAudioPendingSeek by mutableStateOf<CurrentAudioPendingSeek>(CurrentAudioPendingSeek.None)
    var playable by mutableStateOf<AmaliaAudioPlayable?>(null)
    /**
     * Written only in onNewPlayerState; it stays null until the first state arrives, so play
     * state, speed and progress show as empty or false until then.
     */
    private var currentPlayerState by mutableStateOf<AmaliaAudioPlayerState?>(null)
    var isSeriesFavorited by mutableStateOf(false)
    var isSeriesFollowed by mutableStateOf(false)
    /**
     * Starts from the calculator and is kept in sync by the collector in init, but
     * setQueueItemIndex also writes it ahead of the calculator so the selection shows at once. A
     * value of -1 makes hasQueue false.
     */
    var currentItemIndex by mutableIntStateOf(queueCalculator.currentItemIndex)
    var queue by mutableStateOf(queueCalculator.queueFlow.value)
    var showQueue by mutableStateOf(false)
    val hasQueue by derivedStateOf { queue.isNotEmpty() && currentItemIndex != -1 }
    /**
     * Live content gets no speed action, so a live stream shows only the queue action, and only
     * when that feature is enabled.
     */
    val actions by derivedStateOf {
        buildList {
            if (playable?.isLive != true) {
                add(CurrentAudioAction.ChangeSpeed)
            }
            if (isQueueFeatureEnabled) {
                add(CurrentAudioAction.ShowQueue)
            }
        }
    }
    /**
     * ChangeSpeed counts as active when the speed differs from 1f, which also holds while no speed
     * is known, because a null value is not equal to 1f.
     */
    val activeActions by derivedStateOf {
        actions.filter {
            when (it) {
                CurrentAudioAction.ChangeSpeed -> getCurrentSpeed()?.value != 1f
                CurrentAudioAction.ShowQueue -> showQueue
            }
        }
    }
    /**
     * Without a usable queue, the single current playable becomes a one-item list at index 0, with
     * empty strings and false as fallbacks when nothing is playing. With a queue, each queue entry
     * is mapped and currentItemIndex marks the current one.
     */
    val state: CurrentAudioSectionState by derivedStateOf {
        val currentItem = playable
        if (!hasQueue) {
            createStateForQueue(
                listOf(
                    CurrentAudioQueueItem(
                        queueId = currentItem?.queueId.orEmpty(),
                        imageUrl = currentItem?.imageUrl.orEmpty(),
                        title = currentItem?.title.orEmpty(),
                        isPremium = currentItem?.isPremium ?: false,
                    ),
                ),
                0,
            )
        } else {
            createStateForQueue(
                queue.map {
                    CurrentAudioQueueItem(
                        queueId = it.queueId,
                        imageUrl = it.imageUrl,
                        title = it.title,
                        isPremium = it.isPremium,
                    )
                },
                currentItemIndex,
            )
        }
    }
    val canOpenSeries = audioPlaybackModule.hasSeriesPage
    /**
     * Reads playable, currentPlayerState, the pending seek and both series flags, so all of them
     * become dependencies of `state`. Premium takes priority over Live: a premium live stream is
     * tagged Premium.
     */
    private fun createStateForQueue(
        items: List<CurrentAudioQueueItem>,
        currentQueueIndex: Int,
    ): CurrentAudioSectionState {
        val shareInfo = playable?.let { shareInfoProvider.getCurrentShareInfo(it) }
        // Reports playing from the play-when-ready intent rather than from actual output, so
        // buffering while set to play still counts as playing.
        val isPlaying = currentPlayerState?.playbackState?.isPlayWhenReady() ?: false
        val isLive = playable?.isLive ?: false
        val type = when {
            playable?.isPremium == true -> CurrentAudioTypeTag.Premium
            isLive -> CurrentAudioTypeTag.Live
            else -> CurrentAudioTypeTag.None
        }
        val typeData = playable?.typeData
        val formattedPublicationDate = formatPublishDate(playable?.publicationTimestamp)
        return CurrentAudioSectionState(
            shareInfo = shareInfo,
            queueItems = items,
            queueItemsIndex = currentQueueIndex,
            contentId = playable?.playableId,
            isPlaying = isPlaying,
            currentSpeed = getCurrentSpeedString(),
            progressFraction = getCurrentProgressFraction(),
            progressTime = getCurrentProgressTime(),
            remainingDuration = getCurrentRemainingDuration(),
            descriptionHtml = playable?.descriptionHtml,
            disclaimer = playable?.disclaimer,
            controls = getControls(),
            typeTag = type,
            showSeekbar = !isLive,
            isPremiumPlaceholder = playable?.isPremiumPlaceholder ?: false,
            podcastSeriesName = getPodcastSeriesName(typeData),
            episodeNumber = getEpisodeNumber(typeData),
            podcastSeriesImage = getPodcastSeriesImage(typeData),
            podcastSeriesEpisodeCount = getPodcastSeriesEpisodeCount(typeData),
            publishDate = formattedPublicationDate,
            isSeriesFollowed = isSeriesFollowed,
            isSeriesFavorited = isSeriesFavorited,
        )
    }
    /**
     * All three collectors run on mainDispatcher, so the snapshot-state writes they make happen on
     * that dispatcher.
     */
    init {
        viewModelScope.launch(mainDispatcher) {
            // Each emitted player replaces the active one; see CurrentAudioPlayerCollector.
            currentPlayerProvider.createCurrentPlayerFlow(viewModelScope)
                .collect(CurrentAudioPlayerCollector(this@CurrentAudioViewModel))
        }
        // Replaces the whole queue list on each emission; `state` re-maps it into queue items.
        viewModelScope.launch(mainDispatcher) {
            queueCalculator.queueFlow
                .collect {
                    queue = it
                }
        }

        viewModelScope.launch(mainDispatcher) {
            queueCalculator.currentItemIndexFlow
                .collect {
                    currentItemIndex = it
                }
        }
    }

    /**
     * Disposes the player owned by this model; collectors launched in viewModelScope are cancelled
     * along with the scope.
     */
    override fun onCleared() {
        disposeActivePlayer()
    }

    /**
     * Cancels any earlier subscription before collecting the new controller's open state. Opening
     * is tracked even when the tracking id is null, while closing is tracked only when a tracking
     * id exists.
     */
    fun setPageController(pageController: MCDPGCurrentAudioPageController) {
        observeIsOpenJob?.cancel()
        observeIsOpenJob = viewModelScope.launch {
            pageController.isOpenState.collect { isOpen ->
                if (isOpen) {
                    tracker.track(
                        event = AudioUiInteractionItemClickFactory.createMiniPlayerClickEvent(playable?.trackingId),
                    )
                } else {
                    playable?.trackingId?.let {
                        tracker.track(
                            event = AudioUiInteractionItemClickFactory.createMiniPlayerCloseEvent(it),
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the current playable is a followable podcast with both a series id
     * (needed by getFavourite) and a series URN. This method does not write isSeriesFollowed;
     * within this class that flag changes only through observePodcastSeriesFollowedState.
     */
    fun setIsSeriesFollowed(follow: Boolean) {
        if (!isPodcastSeriesFollowable()) {
            return
        }
        val favorite = getFavourite() ?: return
        val seriesUrn = getPodcastSeriesUrn() ?: return
        viewModelScope.launch {
            followUseCase.setIsFollowed(
                favourite = favorite,
                seriesUrn = seriesUrn,
                isFollowed = follow,
                origin = AmaliaPodcastFollowUseCase.Origin.CurrentAudio,
            )
        }
    }

    /**
     * Returns null for radio, articles or when nothing is playing. For a podcast, a missing series
     * name becomes an empty title.
     */
    private fun getFavourite(): Favourite? {
        val id = getPodcastSeriesId() ?: return null
        val data = playable?.typeData

        return Favourite(
            id = id,
            title = getPodcastSeriesName(data).orEmpty(),
            imageUrl = getPodcastSeriesImage(data),
            episodeCount = getPodcastSeriesEpisodeCount(data),
        )
    }

    /**
     * Unlike setIsSeriesFollowed, this has no followability check: any podcast with a series id
     * and URN can be favourited. The local flag changes only through
     * observePodcastSeriesFavoriteState.
     */
    fun setIsSeriesFavorited(favorite: Boolean) {
        val favourite = getFavourite() ?: return
        val seriesUrn = getPodcastSeriesUrn() ?: return
        viewModelScope.launch {
            followUseCase.setIsFavourite(
                favourite = favourite,
                seriesUrn = seriesUrn,
                isFavourite = favorite,
                origin = AmaliaPodcastFollowUseCase.Origin.CurrentAudio,
            )
        }
    }

    /**
     * Matches by queueId; an item that is not found gives -1, which setQueueItemIndex rejects.
     */
    fun onQueueItemClick(item: CurrentAudioQueueItem) {
        val index = queue.indexOfFirst { it.queueId == item.queueId }
        setQueueItemIndex(index)
    }

    /**
     * Ignores the current index, a missing queue and any out-of-range index. Otherwise it updates
     * the index at once, pauses the player, and starts the item after 500 ms. Example: three taps
     * on next within that window from index 2 move the index to 3, 4 and 5, but only playItemAt(5)
     * runs.
     */
    fun setQueueItemIndex(index: Int) {
        if (currentItemIndex == index) return
        if (!hasQueue) return
        if (index in queue.indices) {
            currentItemIndex = index
            activePlayer?.pause()
            startingPlayJob?.cancel(message = "Playing new item")
            startingPlayJob = viewModelScope.launch {
                // Wait briefly before starting playback of the selected item.
                delay(500)
                queuePlayer.playItemAt(index, AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay)
            }
        }
    }

    /**
     * Cycles to the next speed through the extension function; the label updates when the player
     * reports its new config state.
     */
    fun onSpeedClick() {
        activePlayer?.setNextPlaybackSpeed()
    }

    fun onQueueClick() {
        showQueue = true
    }

    fun closeQueue() {
        showQueue = false
    }

    /**
     * Returns early without an active player, so the skip controls also need a player. The play
     * state is read once before the action, and both seek controls jump by 15 000 ms.
     */
    fun onControlClick(control: CurrentAudioControl) {
        val player = activePlayer ?: return
        val isPlayWhenReady = player.state.playbackState.isPlayWhenReady()

        when (control) {
            is CurrentAudioControl.SkipToPrevious -> skipToPrevious()
            is CurrentAudioControl.SeekBackwards -> activePlayer?.seekBackwards(
                setSeekBackTime = 15_000L,
            )
            is CurrentAudioControl.TogglePlay ->
                if (isPlayWhenReady) {
                    activePlayer?.pause()
                } else {
                    activePlayer?.play(
                        startPosition = AmaliaAudioPlayerStartPosition.ResumeFromLastKnown,
                    )
                }
            is CurrentAudioControl.SeekForwards -> activePlayer?.seekForwards(
                setSeekForwardTime = 15_000L,
            )
            is CurrentAudioControl.SkipToNext -> skipToNext()
        }
    }

    /**
     * Records the target only; the player is not asked to seek until onSeekFinished. Example:
     * progress 0.25 on a 240 000 ms track gives 60 000 ms. Nothing is clamped, and the call is
     * ignored while the duration is unknown.
     */
    fun onSeek(progress: Float) {
        getCurrentProgress()?.durationOrNull?.let { duration ->
            val seekToMillis = (progress * duration).toLong()

            currentAudioPendingSeek = CurrentAudioPendingSeek.Ongoing(
                seekTo = seekToMillis,
            )
        }
    }

    /**
     * Only an Ongoing seek is committed; repeated calls while it is Processing, or calls without a
     * drag, do nothing. The state is set to Processing before the seek so the display keeps
     * showing the target.
     */
    fun onSeekFinished() {
        when (currentAudioPendingSeek) {
            is CurrentAudioPendingSeek.Ongoing -> {
                val seekTo = (currentAudioPendingSeek as CurrentAudioPendingSeek.Ongoing).seekTo
                currentAudioPendingSeek = CurrentAudioPendingSeek.Processing(
                    soughtTo = seekTo,
                )
                activePlayer?.seek(seekTo)
            }
            is CurrentAudioPendingSeek.None, is CurrentAudioPendingSeek.Processing -> Unit
        }
    }

    fun onShareButtonPressed() {
        playable?.trackingId?.let { trackingId ->
            tracker.track(event = AudioUiInteractionItemClickFactory.createFullscreenPlayerShareEvent(trackingId))
        }
    }

    fun getCurrentPlayable() = playable

    /**
     * Only podcast type data has a series id; radio, articles and no playable give null. The when
     * covers every case, so a new type-data subtype must be added here.
     */
    fun getPodcastSeriesId() =
        when (val data = playable?.typeData) {
            is AmaliaAudioPlayableTypeData.Podcast -> data.seriesId
            AmaliaAudioPlayableTypeData.Radio, AmaliaAudioPlayableTypeData.Article, null -> null
        }

    private fun getPodcastSeriesUrn() =
        when (val data = playable?.typeData) {
            is AmaliaAudioPlayableTypeData.Podcast -> data.seriesUrn
            AmaliaAudioPlayableTypeData.Radio, AmaliaAudioPlayableTypeData.Article, null -> null
        }

    private fun isPodcastSeriesFollowable() =
        when (val data = playable?.typeData) {
            is AmaliaAudioPlayableTypeData.Podcast -> data.isSeriesFollowable
            AmaliaAudioPlayableTypeData.Radio, AmaliaAudioPlayableTypeData.Article, null -> false
        }

    /**
     * The tracker is called before the index change. At index 0 the resulting -1 is rejected by
     * setQueueItemIndex, and getControls shows previous as disabled in that case.
     */
    private fun skipToPrevious() {
        val currentPlayable = getCurrentPlayable() ?: return
        controlTracker.onSkipToPreviousInQueue(currentPlayable)
        setQueueItemIndex(currentItemIndex - 1)
    }

    private fun skipToNext() {
        val currentPlayable = getCurrentPlayable() ?: return
        controlTracker.onSkipToNextInQueue(currentPlayable)
        setQueueItemIndex(currentItemIndex + 1)
    }

    /**
     * Cancels the three observer jobs before disposing the player, so no collector writes state
     * after disposal. It does not clear playable, currentPlayerState or the series flags.
     */
    fun disposeActivePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null

        observePodcastSeriesFavoriteStateJob?.cancel("Player disposed")
        observePodcastSeriesFavoriteStateJob = null

        observePodcastSeriesFollowedStateJob?.cancel("Player disposed")
        observePodcastSeriesFollowedStateJob = null

        activePlayer?.dispose()
        activePlayer = null
    }

    /**
     * Binds to whatever activePlayer holds when it launches: if that is null, the job ends at
     * once, so activePlayer must be set before this is called. Calling it again restarts
     * collection for the current player.
     */
    fun observePlayerState() {
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob = viewModelScope.launch(mainDispatcher) {
            activePlayer?.stateFlow?.collect {
                onNewPlayerState(it)
            }
        }
    }

    /**
     * Cancels the previous observer even when the new playable has no series id; in that case
     * isSeriesFavorited is not reset and keeps its last value.
     */
    fun observePodcastSeriesFavoriteState() {
        observePodcastSeriesFavoriteStateJob?.cancel("observePlayableSeriesFavoriteState invoked")
        val seriesId = getPodcastSeriesId() ?: return
        observePodcastSeriesFavoriteStateJob = viewModelScope.launch(mainDispatcher) {
            getFavouriteStateUseCase.isFavourite(id = seriesId, type = FavouriteType.Series).collect {
                isSeriesFavorited = it
            }
        }
    }

    /**
     * Same pattern as the favourite observer, but it also requires a followable series with a URN;
     * when it returns early, isSeriesFollowed keeps its last value.
     */
    fun observePodcastSeriesFollowedState() {
        observePodcastSeriesFollowedStateJob?.cancel("observePodcastSeriesFollowedState invoked")
        if (!isPodcastSeriesFollowable()) {
            return
        }
        val seriesUrn = getPodcastSeriesUrn() ?: return
        observePodcastSeriesFollowedStateJob = viewModelScope.launch(mainDispatcher) {
            followUseCase.isPushSubscribed(seriesUrn).collect {
                isSeriesFollowed = it
            }
        }
    }

    /**
     * Stores the state first so the derived UI state sees it, then lets a matching progress update
     * finish a pending seek. Only Error needs handling here, because every other playback state
     * reaches the UI through currentPlayerState.
     */
    fun onNewPlayerState(state: AmaliaAudioPlayerState) {
        currentPlayerState = state
        state.getProgressOrNull()?.let { progress ->
            updatePendingSeek(progress)
        }
        when (val playbackState = state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            -> {
                Unit
            }
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                onError(
                    playbackState.exception.toHumanReadable(stringProvider),
                )
            }
        }
    }

    /**
     * toComponents splits the duration into whole hours, minutes and seconds and drops the
     * nanoseconds, so 3 725 999 ms becomes 1 h, 2 min and 5 s.
     */
    private fun formatDuration(milliseconds: Long): AmaliaAccessibleDuration =
        milliseconds.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
            AmaliaAccessibleDuration(
                millis = milliseconds,
                formattedText = formatDuration(hours = hours, minutes = minutes, seconds = seconds),
                contentDescription =
                    contentDescriptionFormatter.formatDuration(
                        hours = hours,
                        minutes = minutes,
                        seconds = seconds,
                    ),
            )
        }

    /**
     * Hours are left out when they are zero, minutes are not padded, and seconds always have two
     * digits. Examples: 65 000 ms gives "1:05", and 3 725 000 ms gives "1:2:05".
     */
    private fun formatDuration(
        hours: Long,
        minutes: Int,
        seconds: Int,
    ): String {
        val parts = mutableListOf<String>()
        if (hours != 0L) {
            parts.add(hours.toString())
        }
        parts.add(minutes.toString())
        parts.add(String.format("%02d", seconds))
        return parts.joinToString(separator = ":")
    }

    /**
     * A Processing seek is cleared once a reported position lies within 100 ms of the target.
     * Example: a target of 60 000 with a position of 60 050 gives an offset of 50, so it is
     * cleared; a position of 59 000 keeps it Processing until a later update, or until a new drag
     * replaces it with Ongoing.
     */
    private fun updatePendingSeek(progress: AmaliaProgress) {
        when (val pendingSeek = currentAudioPendingSeek) {
            is CurrentAudioPendingSeek.None,
            is CurrentAudioPendingSeek.Ongoing,
            -> {
                Unit
            }
            is CurrentAudioPendingSeek.Processing -> {
                val currentPosition = progress.positionOrNull ?: return
                val offset = currentPosition - pendingSeek.soughtTo
                // The seek is done once the player position is within 100 ms of the target.
                if (abs(offset) < 100f) {
                    currentAudioPendingSeek = CurrentAudioPendingSeek.None
                }
            }
        }
    }

    /**
     * A non-suspending emit; see errorEventMutable for when a message is dropped.
     */
    private fun onError(message: HumanReadableErrorMessage) {
        errorEventMutable.tryEmit(message)
    }

    /**
     * The view model only signals the dismissal; what dismissing means is up to the collector of
     * dismissEventFlow.
     */
    fun dismiss() {
        dismissEventMutable.tryEmit(Unit)
    }

    private fun getCurrentProgress() =
        currentPlayerState
            ?.playbackState
            ?.getProgressOrNull()

    /**
     * Uses the pending seek target when one exists and otherwise the player's reported position.
     * The safe call applies only to the fallback, so a pending target is returned as it is.
     */
    private fun getCurrentPositionMillis() =
        when (val pendingSeek = currentAudioPendingSeek) {
            is CurrentAudioPendingSeek.None -> null
            is CurrentAudioPendingSeek.Ongoing -> pendingSeek.seekTo
            is CurrentAudioPendingSeek.Processing -> pendingSeek.soughtTo
        } ?: run {
            getCurrentProgress()
        }
            ?.positionOrNull

    /**
     * Example: position 60 000 and duration 240 000 give 0.25; the result is null while either
     * value is unknown.
     */
    private fun getCurrentProgressFraction() =
        getCurrentPositionMillis()
            ?.toFloat()
            ?.let { position ->
                val duration = getCurrentProgress()?.durationOrNull?.toFloat() ?: return@let null
                position / duration
            }

    /**
     * Because it goes through getCurrentPositionMillis, the elapsed-time label follows the seek
     * thumb during a drag.
     */
    private fun getCurrentProgressTime() =
        getCurrentPositionMillis()
            ?.let {
                formatDuration(milliseconds = it)
            }

    /**
     * Comes straight from player progress, not from the pending seek, so the remaining time does
     * not follow the thumb during a drag.
     */
    private fun getCurrentRemainingDuration() =
        getCurrentProgress()
            ?.remainingMillis
            ?.let { formatDuration(milliseconds = it) }

    private fun getCurrentSpeed() = currentPlayerState?.playerConfigState?.speed

    private fun getCurrentSpeedString() =
        getCurrentSpeed()?.format().orEmpty()

    /**
     * The order is previous, seek back, play/pause, seek forward, next. Live content drops both
     * seek buttons. Skip buttons depend on the queue feature flag, and each is enabled only when
     * its neighbour index is in range: with a queue of size 3 at index 2, next is disabled and
     * previous is enabled.
     */
    private fun getControls(): List<CurrentAudioControl> =
        buildList {
            val isLive = getCurrentPlayable()?.isLive ?: false

            if (isQueueFeatureEnabled) {
                val hasPrevious = (currentItemIndex - 1).let { it >= 0 && it < queue.size }
                add(CurrentAudioControl.SkipToPrevious(isEnabled = hasPrevious))
            }

            if (!isLive) {
                add(CurrentAudioControl.SeekBackwards)
            }

            add(CurrentAudioControl.TogglePlay)

            if (!isLive) {
                add(CurrentAudioControl.SeekForwards)
            }

            if (isQueueFeatureEnabled) {
                val hasNext = (currentItemIndex + 1).let { it >= 0 && it < queue.size }
                add(CurrentAudioControl.SkipToNext(isEnabled = hasNext))
            }
        }

    /**
     * These getters return null for anything other than podcast type data, including when nothing
     * is playing.
     */
    private fun getEpisodeNumber(data: AmaliaAudioPlayableTypeData?) = (data as? AmaliaAudioPlayableTypeData.Podcast)?.episodeNumber

    private fun getPodcastSeriesName(data: AmaliaAudioPlayableTypeData?) = (data as? AmaliaAudioPlayableTypeData.Podcast)?.seriesName

    private fun getPodcastSeriesImage(data: AmaliaAudioPlayableTypeData?) = (data as? AmaliaAudioPlayableTypeData.Podcast)?.seriesImage
    private fun getPodcastSeriesEpisodeCount(data: AmaliaAudioPlayableTypeData?) = (data as? AmaliaAudioPlayableTypeData.Podcast)?.seriesEpisodeCount

    /**
     * A null timestamp is passed on to the formatter, and the locale comes from the SDK settings
     * rather than the device.
     */
    private fun formatPublishDate(publicationDate: Long?) =
        AmaliaDateFormatter.formatPublishDate(
            date = publicationDate,
            stringProvider = stringProvider,
            locale = sdkSettings.formatLocale,
        )

    companion object
}
