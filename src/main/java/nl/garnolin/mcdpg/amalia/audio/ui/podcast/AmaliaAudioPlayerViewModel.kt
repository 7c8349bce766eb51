/*
 * Drives the podcast audio player screen by keeping one immutable ViewState in a StateFlow that
 * the UI collects, and rewriting it through copy-and-update whenever the player reports a change.
 * In init it follows the session repository's active PlayerManager and moves a single state
 * listener from the old manager to the new one. That listener routes content states, progress,
 * errors and notification controls into handler methods, and each handler updates its own slice of
 * the state. User actions such as play/pause, skipping, speed changes and seeking call the active
 * manager on the main dispatcher, then report the control to the manager's state machine. While
 * the user drags the seekbar, player progress is ignored so the thumb stays where the finger is.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.podcast

import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaShareInfoStateMapper
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.ext.myChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.mediasource.ext.podcastDescription
import nl.garnolin.mcdpg.amalia.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable

/**
 * A ViewModel responsible for all player controls and reflecting state to the UI.
 */
internal class AmaliaAudioPlayerViewModel(
    stringProvider: StringProvider,
    private val shareInfoStateMapper: AmaliaShareInfoStateMapper,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val interactionTracker: AudioUiInteractionTracker,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mediaSessionRepository: AmaliaPlayerManagerSessionRepository,
) : ViewModel(), SeekbarViewModel {

    /**
     * The header texts and the live label are fixed at construction from the string provider;
     * every other field keeps its default until the first state callback arrives.
     */
    private val mutableViewState = MutableStateFlow(
        ViewState(
            descriptionHeader = stringProvider.getString(StringKey.Media.Audio.Current.DescriptionEpisode.Title),
            toDescriptionText = stringProvider.getString(StringKey.Media.Audio.Current.DescriptionEpisode.Title),
            toPlayerText = stringProvider.getString(StringKey.Media.Audio.Current.PaneTitle),
            liveIndicatorText = stringProvider.getString(StringKey.Media.Playback.Live),
        )
    )

    /**
     * Replaced on each emission from the session repository and null until the first one; while it
     * is null, all player calls and control notifications are skipped.
     */
    private var activePlayerManager: PlayerManager? = null
    /**
     * Set by onSeekingStart and cleared by onSeekingStop, both on the main dispatcher; while it is
     * true, onProgressChanged drops player progress.
     */
    private var isTrackingSeekbar = false

    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    private val stateListener = object : DefaultStateListener {

        override fun onProgressChanged(progress: Progress) {
            // Player ticks would otherwise overwrite the position that onSeeking writes while the
            // user is still dragging.
            if (isTrackingSeekbar) return
            handleProgress(progress, isFinished = false)
        }

        override fun onStateChanged(state: ContentState) {
            // Idle and Fetching carry no live progress yet, so the saved position, completion flag
            // and duration from the history repository fill the seekbar instead.
            if (state is ContentState.Idle || state is ContentState.Fetching) {
                updatePersistedProgress()
            }

            // For non-playing states handlePlayingState sets isLive from the source. For Ready and
            // Completed, the progress calls below then overwrite isLive from the Progress value,
            // so their order matters.
            handleMetaData(state)
            handlePlayingState(state)
            handleLoaderState(state)
            handlePlaybackSpeedState(state)
            if (state is ContentState.Ready) {
                handleProgress(state.progress, isFinished = false)
            }
            // The final progress is written with isFinished true before the screen is marked
            // dismissed.
            if (state is ContentState.Completed) {
                handleProgress(state.progress, isFinished = true)
                dismiss()
            }
        }

        override fun onError(amaliaException: AmaliaException) {
            showError(amaliaException.toHumanReadable())
        }

        // Dismissing the media notification also closes this screen; other controls are ignored
        // here.
        override fun onControlClicked(control: Control) {
            if (control == Control.NotificationDismiss) dismiss()
        }
    }

    init {
        // Collecting in viewModelScope ties the subscription to this ViewModel's lifetime.
        // Removing the listener before switching keeps only the current manager feeding this
        // state.
        viewModelScope.launch(mainDispatcher) {
            mediaSessionRepository
                .activePlayerManager
                .collect { playerManager ->
                    activePlayerManager?.removeStateListener(stateListener)
                    activePlayerManager = playerManager
                    activePlayerManager?.addStateListener(stateListener)
                }
        }
    }

    /**
     * Detaches the listener so the last manager stops calling into this ViewModel after it is
     * cleared.
     */
    override fun onCleared() {
        activePlayerManager?.removeStateListener(stateListener)
        activePlayerManager = null
    }

    /**
     * Back from the description pane returns to the player pane; back from the player pane
     * dismisses the screen.
     */
    fun onBackPressed() {
        when (viewState.value.state) {
            ViewState.State.Player -> dismiss()
            ViewState.State.Description -> onToPlayerButtonPressed()
            else -> Unit
        }
    }

    /**
     * The manager chooses the next speed; the new label arrives later through onStateChanged and
     * handlePlaybackSpeedState.
     */
    fun onSpeedPressed() {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.setNextPlaybackSpeed()
            notifyControlClicked(Control.PlaybackSpeed)
        }
    }

    fun onRewindPressed() {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.rewind(REWIND_INTERVAL_MS)
            notifyControlClicked(Control.Rewind)
        }
    }

    fun onForwardPressed() {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.forward(FAST_FORWARD_INTERVAL_MS)
            notifyControlClicked(Control.Forward)
        }
    }

    /**
     * The choice uses the last emitted isPlaying rather than querying the player, so the toggle
     * matches what the UI currently shows.
     */
    fun onPlayPausePressed() {
        viewModelScope.launch(mainDispatcher) {
            val isPlaying = viewState.value.isPlaying
            if (isPlaying) {
                activePlayerManager?.pause()
                notifyControlClicked(Control.Pause)
            } else if (!isPlaying) {
                activePlayerManager?.play()
                notifyControlClicked(Control.Play)
            }
        }
    }

    /**
     * During a drag only the displayed thumb and time change, and the player is not touched until
     * onSeekingStop; for example, progress 75000 sets the thumb to 75000f and passes 75000 to
     * toHHmSS.
     */
    override fun onSeeking(progress: Long) {
        mutableViewState.update {
            it.copy(
                seekbar = it.seekbar.copy(progress = progress.toFloat()),
                timePosition = progress.toHHmSS(),
            )
        }
    }

    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * On release the player seeks and resumes playback whatever its state was before, then
     * progress updates are let through again.
     */
    override fun onSeekingStop(progress: Long) {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.let {
                it.seek(progress)
                it.play()
            }
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Only ViewState.state changes; the tracker receives the active source's content id.
     */
    fun onToDescriptionButtonPressed() {
        interactionTracker.onToDescriptionClicked(getActiveSource().contentId)
        mutableViewState.update { it.copy(state = ViewState.State.Description) }
    }

    fun onToPlayerButtonPressed() {
        // With no active source nothing is tracked and the pane stays as it is.
        val mediaSource = getActiveSource() ?: return
        interactionTracker.onToPlayerClicked(mediaSource.contentId)
        mutableViewState.update { it.copy(state = ViewState.State.Player) }
    }

    fun onShareButtonPressed() {
        val mediaSource = getActiveSource() ?: return
        interactionTracker.onPodcastOverlayShareClicked(mediaSource.contentId)
    }

    private fun getActiveSource(): AmaliaMediaSource? = activePlayerManager?.contentState?.mediaSource

    /**
     * Reads by uniqueIdentifier from the history repository inside a coroutine, so the result
     * lands after the synchronous handlers in onStateChanged have run; buffered progress is zero
     * because nothing is loaded.
     */
    private fun updatePersistedProgress() {
        val mediaSource = getActiveSource() ?: return
        val id = mediaSource.uniqueIdentifier

        viewModelScope.launch(mainDispatcher) {
            emitProgressState(
                position = playerHistoryRepository.getSavedProgressPosition(id),
                isFinished = playerHistoryRepository.hasBeenCompleted(id),
                duration = playerHistoryRepository.getDuration(id),
                bufferedProgress = 0f,
                isLive = mediaSource.isLive(),
            )
        }
    }

    /**
     * isDismissed is only ever set to true in this class; the UI observes it to close the screen.
     */
    private fun dismiss() = mutableViewState.update { it.copy(isDismissed = true) }

    private fun emitProgressState(
        position: Long,
        duration: Long,
        bufferedProgress: Float,
        isFinished: Boolean,
        isLive: Boolean,
    ) {
        mutableViewState.update { viewState ->
            val durationLeft = (duration - position).coerceAtLeast(0L)
            viewState.copy(
                timePosition = position.toHHmSS(),
                durationText = duration.toHHmSS(),
                durationLeftText = (if (durationLeft < 1000) "" else "-") + durationLeft.toHHmSS(),
                seekbar = viewState.seekbar.copy(
                    max = duration.toFloat(),
                    progress = position.toFloat(),
                    bufferedProgress = duration * bufferedProgress,
                ),
                isLive = isLive,
                isFinished = isFinished,
            )
        }
    }

    private fun handleMetaData(state: ContentState) {
        // Non-audio sources leave the metadata fields unchanged; the publication date stays null
        // when the source has no episode data.
        val source = state.mediaSource as? AudioAmaliaMediaSource ?: return
        mutableViewState.update {
            it.copy(
                title = source.title,
                subtitle = source.subtitle,
                publicationDateText = source.myChannelsPodcastEpisode?.publicationTimeStampMs?.toDisplayDateString(Locale.getDefault()),
                description = source.podcastDescription,
                thumbnailUrl = source.imageUrl,
                shareInfo = shareInfoStateMapper.getCurrentShareInfo(source),
            )
        }
    }

    private fun handlePlaybackSpeedState(state: ContentState) {
        mutableViewState.update { it.copy(speedText = state.playbackSpeed.toReadableSpeed()) }
    }

    private fun handlePlayingState(state: ContentState) {
        // Buffering and Ready show and enable the seekbar, while Completed, Error, Fetching and
        // Idle hide it and force isPlaying to false; any other state leaves these fields
        // untouched.
        if (state is ContentState.Buffering || state is ContentState.Ready) {
            mutableViewState.update {
                it.copy(
                    isPlaying = state.isPlaying,
                    seekbar = it.seekbar.copy(
                        isVisible = true,
                        isEnabled = true,
                    ),
                )
            }
        } else if (state is ContentState.Completed || state is ContentState.Error || state is ContentState.Fetching || state is ContentState.Idle) {
            mutableViewState.update {
                it.copy(
                    isPlaying = false,
                    seekbar = it.seekbar.copy(
                        isVisible = false,
                        isEnabled = false,
                    ),
                    isLive = getActiveSource().isLive(),
                )
            }
        }
    }

    private fun handleProgress(progress: Progress, isFinished: Boolean) {
        emitProgressState(
            position = progress.current,
            duration = progress.total,
            bufferedProgress = progress.bufferedProgress,
            isFinished = isFinished,
            isLive = progress.isLive,
        )
    }

    private fun hideLoadingProgress() =
        mutableViewState.update { state ->
            state.copy(isLoading = false)
        }

    private fun showError(message: HumanReadableErrorMessage) =
        mutableViewState.update { state ->
            state.copy(errorMessage = message)
        }

    private fun showLoadingProgress() =
        mutableViewState.update { state ->
            state.copy(isLoading = true)
        }

    private suspend fun notifyControlClicked(control: Control) {
        activePlayerManager?.stateMachine?.onControlClicked(control)
    }

    /**
     * Locale.US keeps a dot as the decimal separator, and the pattern drops trailing zeros: 1.5f
     * gives "1.5x", 1.0f gives "1x" and 1.25f gives "1.25x".
     */
    private fun Float.toReadableSpeed(): String =
        DecimalFormat("0.##x", DecimalFormatSymbols(Locale.US)).format(this)

    private fun handleLoaderState(state: ContentState) {
        // Buffering and Fetching show the loader, and Completed, Error, Idle and Ready hide it;
        // other states keep the current loader flag.
        if (state is ContentState.Buffering || state is ContentState.Fetching) {
            showLoadingProgress()
        } else if (state is ContentState.Completed || state is ContentState.Error || state is ContentState.Idle || state is ContentState.Ready) {
            hideLoadingProgress()
        }
    }

    /**
     * Builds the ViewModel by hand, taking the audio module's features from the SDK registry and
     * every other dependency from the Koin root scope, with mainDispatcher left at
     * Dispatchers.Main.
     */
    internal class Factory {
        @OptIn(KoinInternalApi::class)
        fun create(): AmaliaAudioPlayerViewModel {
            // The cast fails if the audio UI module is not registered under its simple class name.
            val audioUiModule = AmaliaSdkRegistry.instance.moduleRegistry[AmaliaModuleName(AmaliaAudioUiModule::class.java.simpleName)]
            // Only the module's feature settings are used, and they go to the share info mapper.
            val features = (audioUiModule as AmaliaAudioUiModule).settings.features

            // Throws if the Koin context has no application yet, so create must run after the SDK
            // has started Koin.
            val koinScope = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            return AmaliaAudioPlayerViewModel(
                stringProvider = koinScope.get(),
                shareInfoStateMapper = AmaliaShareInfoStateMapper(
                    featureRegistry = features,
                    monitor = koinScope.get(),
                ),
                interactionTracker = koinScope.get(),
                playerHistoryRepository = koinScope.get(),
                mediaSessionRepository = koinScope.get(),
            )
        }
    }

    /**
     * Nullable text fields stay null until the matching data arrives; the three non-default
     * strings are supplied by the constructor.
     */
    data class ViewState(
        val title: String? = null,
        val subtitle: String? = null,
        val publicationDateText: String? = null,
        val thumbnailUrl: String? = null,
        val timePosition: String? = null,
        val durationText: String? = null,
        val durationLeftText: String? = null,
        val speedText: String? = null,
        val seekbar: SeekbarViewState = SeekbarViewState(),
        val description: String? = null,
        val descriptionHeader: String,
        val toDescriptionText: String,
        val toPlayerText: String,
        val isPlaying: Boolean = false,
        val isLive: Boolean = false,
        val isLoading: Boolean = false,
        val isDismissed: Boolean = false,
        val isFinished: Boolean = false,
        val state: State = State.Player,
        val shareInfo: ShareInfo? = null,
        val errorMessage: HumanReadableErrorMessage? = null,
        val liveIndicatorText: String = "",
    ) {
        /**
         * Player shows the controls and Description shows the episode text; the buttons and
         * onBackPressed switch between them.
         */
        enum class State { Player, Description }
    }

    companion object {
        /**
         * Both skip intervals are 10 seconds, expressed in milliseconds for forward and rewind.
         */
        private const val FAST_FORWARD_INTERVAL_MS = 10000L
        private const val REWIND_INTERVAL_MS = 10000L
    }
}
