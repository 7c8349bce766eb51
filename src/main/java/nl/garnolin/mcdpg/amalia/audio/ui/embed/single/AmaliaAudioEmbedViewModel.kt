/*
 * Drives an embedded player for one audio source. It creates a player-manager provider for that
 * source and turns the provider's progress, state and error callbacks into one immutable
 * ViewState, which it exposes as a StateFlow. User actions such as play/pause and seekbar dragging
 * run on mainDispatcher against the provider's player manager, and each is reported to that
 * manager's state machine as a Control. In Idle and Fetching states, the shown progress comes from
 * the saved playback history instead of the player.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.single

import java.util.Locale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellatix.trackerproperties.MCDPGTrackerProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getMyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.ext.isPremiumContent
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable

/**
 * Implements SeekbarViewModel, so the seekbar calls onSeekingStart, then onSeeking repeatedly,
 * then onSeekingStop. The isTrackingSeekbar flag depends on that order.
 */
@Suppress("TooManyFunctions")
class AmaliaAudioEmbedViewModel internal constructor(
    private val source: AudioAmaliaMediaSource,
    trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
    private val playerManagerProviderFactory: AmaliaPodcastPlayerManagerProvider.Factory,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    stringProvider: StringProvider
) : ViewModel(), SeekbarViewModel {
    /**
     * Every field has a default, so the UI can render before any player callback arrives.
     */
    data class ViewState(
        val title: String? = null,
        val publicationDateText: String? = null,
        val thumbnailUrl: String? = null,
        val timePosition: String? = null,
        val durationText: String? = null,
        val seekbar: SeekbarViewState = SeekbarViewState(),
        val isLive: Boolean = false,
        val isPlaying: Boolean = false,
        val isLoading: Boolean = false,
        val isLoadingAuthGate: Boolean = false,
        val isFinished: Boolean = false,
        val isPremiumContent: Boolean = false,
        val errorMessage: HumanReadableErrorMessage? = null,
        val liveIndicatorText: String = ""
    )

    /**
     * The live indicator text is resolved once, at construction. No other code in this class
     * changes it.
     */
    private val mutableViewState = MutableStateFlow(
        ViewState(
            liveIndicatorText = stringProvider.getString(StringKey.Media.Playback.Live)
        )
    )
    val viewState = mutableViewState.asStateFlow()

    /**
     * The provider is built eagerly with an anonymous listener. Every player callback reaches the
     * ViewState through the handle methods below.
     */
    private val playerManagerProvider = playerManagerProviderFactory.create(
        mediaSource = source,
        trackingType = trackingType,
        stateListener = object : DefaultStateListener {
            override fun onProgressChanged(progress: Progress) {
                // While the user is dragging, player progress is dropped so that the position set
                // by onSeeking is not overwritten.
                if (!isTrackingSeekbar) handleProgress(progress = progress, isFinished = false)
            }

            override fun onStateChanged(state: ContentState) {
                // Idle and Fetching carry no live progress, so the saved progress is loaded
                // instead. That load is launched as a coroutine and may land after the synchronous
                // updates below.
                if (state is ContentState.Idle || state is ContentState.Fetching) updatePersistedProgress()

                handleMetaData(state = state)
                handlePlayingState(state = state)
                // After these flags are set, Ready and Completed also push their progress
                // snapshot. Completed is the only player path that passes isFinished true.
                handleLoaderState(state = state)

                (state as? ContentState.Ready)?.let { handleProgress(progress = it.progress, isFinished = false) }
                (state as? ContentState.Completed)?.let { handleProgress(progress = it.progress, isFinished = true) }
            }

            override fun onError(amaliaException: AmaliaException) {
                // Nothing in this class clears errorMessage, so it stays set across later state
                // changes.
                showError(message = amaliaException.toHumanReadable())
            }
        }
    )

    init {
        // Calling the suspending get warms up the player manager before the first user action.
        viewModelScope.launch(mainDispatcher) {
            playerManagerProvider.get()
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled when onCleared runs, so a standalone scope is used
        // to let the provider's cleanup start.
        CoroutineScope(mainDispatcher).launch {
            playerManagerProvider.onCleared()
        }
    }

    /**
     * The choice between pause and play follows viewState.isPlaying. That value is only refreshed
     * by handlePlayingState, from Buffering and Ready states.
     */
    fun onPlayPausePressed() {
        viewModelScope.launch(mainDispatcher) {
            if (viewState.value.isPlaying) {
                playerManagerProvider.get().pause()
                notifyControlClicked(control = Control.Pause)
            } else {
                // Play goes through the auth gate starter. The auth-gate loader stays visible
                // until the starter calls onFinished, and Play is reported as soon as
                // playAudioContent returns.
                showLoadingAuthGate()
                audioAuthGateStarter.playAudioContent(
                    playerManager = playerManagerProvider.get(),
                    onFinished = { hideLoadingAuthGate() }
                )
                notifyControlClicked(control = Control.Play)
            }
        }
    }

    /**
     * Only the view state changes here, and no seek happens until onSeekingStop. For example,
     * dragging to 90000 sets the seekbar progress to 90000f, in the same unit as the
     * duration-based max.
     */
    override fun onSeeking(progress: Long) {
        mutableViewState.update {
            it.copy(
                timePosition = progress.toHHmSS(),
                seekbar = it.seekbar.copy(
                    progress = progress.toFloat()
                )
            )
        }
    }

    /**
     * Set in onSeekingStart and cleared in onSeekingStop. Between the two, onProgressChanged
     * updates are ignored.
     */
    private var isTrackingSeekbar = false
    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(control = Control.SeekStart)
        }
    }

    /**
     * Release always seeks and then plays, so a drag that started while paused still resumes
     * playback. The flag is cleared only after seek and play have been issued.
     */
    override fun onSeekingStop(progress: Long) {
        viewModelScope.launch(mainDispatcher) {
            playerManagerProvider.get().apply {
                seek(progress)
                play()
            }
            isTrackingSeekbar = false
            notifyControlClicked(control = Control.SeekRelease)
        }
    }

    private fun updatePersistedProgress() {
        // The media ID is read before launching, and the repository is queried with it for
        // position, completion and duration. Buffered progress is reported as 0, and the source is
        // reported as not live.
        val mediaId = source.uniqueIdentifier
        viewModelScope.launch(mainDispatcher) {
            emitProgressState(
                position = playerHistoryRepository.getSavedProgressPosition(mediaId),
                isFinished = playerHistoryRepository.hasBeenCompleted(mediaId),
                duration = playerHistoryRepository.getDuration(mediaId),
                bufferedProgress = 0f,
                isLive = false
            )
        }
    }

    /**
     * Progress is treated as live if either the progress snapshot or the source reports live.
     */
    private fun handleProgress(progress: Progress, isFinished: Boolean) {
        emitProgressState(
            position = progress.current,
            duration = progress.total,
            bufferedProgress = progress.bufferedProgress,
            isFinished = isFinished,
            isLive = progress.isLive || source.isLive()
        )
    }

    /**
     * bufferedProgress is a fraction of the whole and is scaled by duration into seekbar units.
     * For example, 0.5 with duration 200000 gives 100000f against a max of 200000f.
     */
    private fun emitProgressState(
        position: Long,
        duration: Long,
        bufferedProgress: Float,
        isFinished: Boolean,
        isLive: Boolean
    ) {
        mutableViewState.update {
            it.copy(
                timePosition = position.toHHmSS(),
                durationText = duration.toHHmSS(),
                seekbar = it.seekbar.copy(
                    max = duration.toFloat(),
                    progress = position.toFloat(),
                    bufferedProgress = bufferedProgress * duration.toFloat()
                ),
                isLive = isLive,
                isFinished = isFinished
            )
        }
    }

    private fun handleMetaData(state: ContentState) {
        // This local source comes from the state and shadows the constructor property. Non-audio
        // sources leave the metadata untouched.
        val source = state.mediaSource as? AudioAmaliaMediaSource ?: return
        // Title, date and thumbnail are filled once, the first time metadata is available while
        // the title is still null. Later metadata changes are ignored.
        if (viewState.value.title == null && source.isMetaDataAvailable()) {
            mutableViewState.update {
                it.copy(
                    title = source.getTitle(),
                    publicationDateText = source.getMyChannelsPodcastEpisode()?.publicationTimeStampMs?.toDisplayDateString(Locale.getDefault()),
                    thumbnailUrl = source.imageUrl
                )
            }
        }

        // isPremiumContent only ever moves from false to true.
        if (!viewState.value.isPremiumContent && source.isPremiumContent()) {
            mutableViewState.update {
                it.copy(
                    isPremiumContent = true
                )
            }
        }
    }

    /**
     * Buffering and Ready show and enable the seekbar and mirror the state's isPlaying. All other
     * handled states hide the seekbar, clear isPlaying and take isLive from the source.
     */
    private fun handlePlayingState(state: ContentState) {
        when (state) {
            is ContentState.Buffering, is ContentState.Ready -> {
                val isPlaying = state.isPlaying
                mutableViewState.update {
                    it.copy(
                        seekbar = it.seekbar.copy(
                            isEnabled = true,
                            isVisible = true
                        ),
                        isPlaying = isPlaying
                    )
                }
            }

            is ContentState.Completed, is ContentState.Error,
            is ContentState.Fetching, is ContentState.Idle -> mutableViewState.update {
                it.copy(
                    seekbar = it.seekbar.copy(
                        isEnabled = false,
                        isVisible = false
                    ),
                    isLive = source.isLive(),
                    isPlaying = false
                )
            }
        }
    }

    /**
     * The loader is shown only while Buffering or Fetching, and every other handled state hides
     * it.
     */
    private fun handleLoaderState(state: ContentState) = when (state) {
        is ContentState.Buffering, is ContentState.Fetching -> showLoadingProgress()
        is ContentState.Completed, is ContentState.Error,
        is ContentState.Idle, is ContentState.Ready -> hideLoadingProgress()
    }

    /**
     * Called from the auth gate's onFinished callback and never from a player state. Only that
     * callback clears isLoadingAuthGate.
     */
    private fun hideLoadingAuthGate() {
        mutableViewState.update { it.copy(isLoadingAuthGate = false) }
    }

    private fun hideLoadingProgress() {
        mutableViewState.update { it.copy(isLoading = false) }
    }

    private fun showError(message: HumanReadableErrorMessage) {
        mutableViewState.update { it.copy(errorMessage = message) }
    }

    private fun showLoadingAuthGate() {
        mutableViewState.update { it.copy(isLoadingAuthGate = true) }
    }

    private fun showLoadingProgress() {
        mutableViewState.update { it.copy(isLoading = true) }
    }

    /**
     * This is suspending because get suspends. Every control event goes to the state machine of
     * the same provider-held player manager.
     */
    private suspend fun notifyControlClicked(control: Control) =
        playerManagerProvider.get().stateMachine.onControlClicked(control = control)

    /**
     * Pulls each dependency from the Koin application. If AmaliaKoinContext has not been started,
     * it throws AmaliaIllegalStateException, and mainDispatcher keeps its Dispatchers.Main
     * default.
     */
    class Factory {
        fun create(
            source: AudioAmaliaMediaSource,
            trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type
        ) = AmaliaAudioEmbedViewModel(
            source,
            trackingType,
            playerManagerProviderFactory = AmaliaPodcastPlayerManagerProvider.Factory(
                AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(MCDPGTrackerProperties),
                AmaliaKoinContext.instance.koinApplication?.koin?.get<PlayerManagerPool>()
                    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            ),
            playerHistoryRepository = AmaliaKoinContext.instance.koinApplication?.koin?.get<PlayerHistoryRepository>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started"),
            audioAuthGateStarter = AmaliaKoinContext.instance.koinApplication?.koin?.get<AudioAuthGateStarter>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started"),
            stringProvider = AmaliaKoinContext.instance.koinApplication?.koin?.get<StringProvider>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        )
    }
}
