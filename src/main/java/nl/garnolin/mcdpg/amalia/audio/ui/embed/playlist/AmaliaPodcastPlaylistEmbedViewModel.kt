/*
 * Drives an embedded podcast playlist screen: it fetches a playlist by show and playlist slug on
 * the IO dispatcher, maps it into a Ready state with episode items, and publishes that through a
 * StateFlow. No player exists until the first play, when the most recently modified episode, or
 * later a clicked one, gets a fresh player manager provider. A state listener bound to that
 * episode then feeds progress, loading and playing flags back into the Ready state. Nearly every
 * update copies the current Ready state, so it is dropped while Loading or Error is shown.
 * setupPlaylist must run first, because retry and refresh read the stored slug.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.data.model.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress

/**
 * Repository calls run on ioDispatcher, while every player interaction is launched on
 * mainDispatcher. As a SeekbarViewModel it receives the seekbar's drag start, move and release.
 */
internal class AmaliaPodcastPlaylistEmbedViewModel(
    private val playerManagerProviderFactory: AmaliaPodcastPlayerManagerProvider.Factory,
    private val repository: AmaliaPodcastPlaylistRepository,
    private val itemMapper: AmaliaPodcastPlaylistItemViewModelMapper,
    private val stringProvider: StringProvider,
    private val audioUiInteractionTracker: AudioUiInteractionTracker,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val podcastMediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel(), SeekbarViewModel {

    /**
     * Loading is both the initial state and the state shown while a playlist fetch is in flight.
     */
    sealed interface ViewState {
        object Loading : ViewState

        /**
         * The defaults describe a screen with no active player. isOverflowAccessible is false
         * exactly while the description overlay is shown.
         */
        data class Ready(
            val title: String,
            val subtitle: String,
            val description: String,
            val episodes: List<AmaliaPodcastPlaylistItemViewModel>,
            val thumbnailUrl: String? = null,
            val isPlayerPlaying: Boolean = false,
            val isPlayerLoading: Boolean = false,
            val isAuthGateLoading: Boolean = false,
            val timePosition: String? = null,
            val durationText: String? = null,
            val seekbar: SeekbarViewState = SeekbarViewState(),
            val isDescriptionShown: Boolean = false,
            val isOverflowAccessible: Boolean = true
        ) : ViewState

        /**
         * Player errors carry the exception's error code as subtitle, and playlist failures carry
         * a fixed code. The type decides what the retry button does.
         */
        data class Error(
            val subtitle: String,
            val type: Type
        ) : ViewState {
            enum class Type {
                Player,
                Playlist
            }
        }
    }

    /**
     * Kept so that retries and refreshes can fetch the same playlist again.
     */
    internal data class SelectedSlug(
        val show: String,
        val playlist: String
    )

    private val mutableViewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()
    /**
     * Resolved once at construction, so these texts do not follow later changes to the string
     * source.
     */
    val loadingText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading)
    val errorText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Error)
    val descriptionText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Description)

    /**
     * Null until the first play. Each episode selection clears the previous provider and then
     * replaces it.
     */
    internal var playerManagerProvider: AmaliaPodcastPlayerManagerProvider? = null
    internal var selectedPlaylistSlug: SelectedSlug? = null

    /**
     * A separate scope is needed because viewModelScope is already cancelled by the time onCleared
     * runs, so a launch there would never release the player.
     */
    override fun onCleared() {
        // Release the player on the main dispatcher
        CoroutineScope(mainDispatcher).launch {
            playerManagerProvider?.onCleared()
        }
        super.onCleared()
    }

    /**
     * The load runs in a launched coroutine. The slug is stored for later Error retries and for
     * refreshes after an episode is selected.
     */
    fun setupPlaylist(showSlug: String, playlistSlug: String) {
        val slug = SelectedSlug(showSlug, playlistSlug)
        loadPlaylist(slug)
        selectedPlaylistSlug = slug
    }

    /**
     * One button serves as retry in Error and as play/pause in Ready.
     */
    fun onPlayPauseRetryPressed() {
        when (val viewState = viewState.value) {
            is ViewState.Error -> onErrorRetryPressed(viewState)
            is ViewState.Ready -> onReadyPlayPausePressed()
            else -> {
                // ViewState.Loading, do nothing
            }
        }
    }

    /**
     * A player error reuses the existing player and first rebuilds the Ready state. A playlist
     * error refetches behind a Loading state. Without a player or a stored slug, nothing happens.
     */
    private fun onErrorRetryPressed(errorState: ViewState.Error) {
        viewModelScope.launch(mainDispatcher) {
            when (errorState.type) {
                ViewState.Error.Type.Player -> {
                    val playerManager = playerManagerProvider?.get()
                    if (playerManager != null) {
                        // The Error state must become Ready again first, because the listener's
                        // handlers and the auth-gate flag only change a Ready state.
                        selectedPlaylistSlug?.let { updatePlaylistViewState(it) }
                        playWithAuthGate(playerManager)
                    }
                }
                ViewState.Error.Type.Playlist -> {
                    val selectedSlug = selectedPlaylistSlug
                    if (selectedSlug != null) {
                        loadPlaylist(selectedSlug)
                    }
                }
            }
        }
    }

    /**
     * The overflow is blocked while the description is open, and the open is reported to the
     * tracker.
     */
    fun onDescriptionClicked() {
        val viewState = viewState.value
        if (viewState is ViewState.Ready) {
            mutableViewState.update { viewState.copy(isDescriptionShown = true, isOverflowAccessible = false) }

            audioUiInteractionTracker.onPodcastPlaylistDescriptionClicked()
        }
    }

    /**
     * Reverses onDescriptionClicked, but does not report to the tracker.
     */
    fun onCloseClicked() {
        val viewState = viewState.value
        if (viewState is ViewState.Ready) {
            mutableViewState.update { viewState.copy(isDescriptionShown = false, isOverflowAccessible = true) }
        }
    }

    /**
     * PlayerManager will only be null the first time we are playing
     *
     * After the first time the playerManagerProvider will never contain null
     */
    private fun onReadyPlayPausePressed() {
        // The property is copied to a local so the smart cast holds for the mutable var.
        val playerManagerProvider = playerManagerProvider
        if (playerManagerProvider == null) {
            onFirstTimePlay()
        } else {
            onPlayPause(playerManagerProvider)
        }
    }

    /**
     * Start playing the most recently modified podcast episode
     */
    private fun onFirstTimePlay() {
        val viewState = viewState.value
        if (viewState is ViewState.Ready) {
            // An empty episode list returns here without creating a player. For example,
            // lastModified values 10, 30 and 20 select the episode with 30.
            val maxByTime = viewState.episodes.maxByOrNull { it.data.lastModified } ?: return
            selectAndPlayPodcastEpisode(maxByTime.data.mcId)
        }
    }

    /**
     * The play-or-pause choice uses isPlayerPlaying as it was read before the coroutine launches.
     */
    private fun onPlayPause(playerManager: AmaliaPodcastPlayerManagerProvider) {
        val viewState = viewState.value
        if (viewState !is ViewState.Ready) return

        viewModelScope.launch(mainDispatcher) {
            if (viewState.isPlayerPlaying) {
                // The control is reported after the command, and notifyControlClicked reads the
                // provider again.
                playerManager.get().pause()

                notifyControlClicked(Control.Pause)
            } else {
                playWithAuthGate(playerManager.get())

                notifyControlClicked(Control.Play)
            }
        }
    }

    /**
     * The auth-gate spinner is set before the gate starts and cleared in the callback given to
     * audioAuthGateStarter. Both steps are no-ops outside Ready.
     */
    private suspend fun playWithAuthGate(playerManager: PlayerManager) {
        setLoadingAuthGate(true)
        audioAuthGateStarter.playAudioContent(playerManager) {
            setLoadingAuthGate(false)
        }
    }

    /**
     * Will occur when user drag the seekbar
     */
    override fun onSeeking(progress: Long) {
        // Only the shown time and the thumb move here. The player is not seeked until
        // onSeekingStop.
        val viewState = viewState.value
        if (viewState is ViewState.Ready) {
            mutableViewState.update {
                viewState.copy(
                    timePosition = progress.toHHmSS(),
                    seekbar = viewState.seekbar.copy(progress = progress.toFloat())
                )
            }
        }
    }

    /**
     * Turning the flag on stops progress callbacks from overwriting the thumb the user is
     * dragging.
     */
    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * Before any player exists, a release is ignored. Otherwise it seeks, then plays through the
     * auth gate, so a paused episode resumes. After that it lets progress callbacks drive the
     * seekbar again.
     */
    override fun onSeekingStop(progress: Long) {
        val playerManager = playerManagerProvider ?: return
        viewModelScope.launch(mainDispatcher) {
            val pManager = playerManager.get()
            pManager.seek(progress)
            playWithAuthGate(pManager)
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Written inside coroutines on the main dispatcher and read by the state listener's progress
     * callback.
     */
    internal var isTrackingSeekbar = false

    /**
     * Called on the first play and when an episode in the list is clicked
     */
    internal fun selectAndPlayPodcastEpisode(mcId: String) {
        // The previous provider is cleared before the new one is built. This keeps the old
        // listener, which is bound to another mcId, from marking items afterwards.
        viewModelScope.launch(mainDispatcher) {
            playerManagerProvider?.onCleared()

            // Autoplay is switched off in applyDefaultSettings, so playback begins only through
            // playWithAuthGate below.
            val audioAmaliaSource = applyDefaultSettings(podcastMediaSourceFactory.create(mcId))
            val newPlayerManager = playerManagerProviderFactory.create(
                audioAmaliaSource,
                AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedPlaylist,
                createStateListener(mcId)
            )
            playerManagerProvider = newPlayerManager

            // Refresh the playlist view state
            selectedPlaylistSlug?.let { updatePlaylistViewState(it) }

            // Start playback
            playWithAuthGate(newPlayerManager.get())
        }
    }

    /**
     * The listener captures mcId so that playing-state changes mark this episode in the list.
     */
    private fun createStateListener(mcId: String) =
        object : DefaultStateListener {
            override fun onProgressChanged(progress: Progress) {
                // Progress is skipped while the user drags, so the thumb stays under the finger.
                if (!isTrackingSeekbar) handleProgress(progress)
            }

            override fun onStateChanged(state: ContentState) {
                handlePlayingState(state, mcId)
                handleLoaderState(state)
                // Progress is pushed from state changes only for Ready and Completed, in addition
                // to the separate progress callback.
                if (state is ContentState.Ready ||
                    state is ContentState.Completed
                ) {
                    handleProgress(state.progress)
                }
            }

            override fun onError(amaliaException: AmaliaException) {
                // The whole state is replaced, so the episodes and seekbar are gone until retry
                // reloads the playlist.
                mutableViewState.value = ViewState.Error(amaliaException.errorCode.toString(), ViewState.Error.Type.Player)
            }
        }

    /**
     * The when is exhaustive over ContentState, so the loader shows only while fetching or
     * buffering.
     */
    private fun handleLoaderState(contentState: ContentState) {
        val isLoading = when (contentState) {
            is ContentState.Idle, is ContentState.Error, is ContentState.Completed -> false
            is ContentState.Ready -> false
            is ContentState.Fetching -> true
            is ContentState.Buffering -> true
        }
        setPlayerLoading(isLoading)
    }

    /**
     * bufferedProgress is a fraction scaled to the duration. For example, a duration of 200 and a
     * fraction of 0.25 give a buffered mark of 50 on a seekbar whose max is 200.
     */
    private fun emitProgressState(position: Long, duration: Long, bufferedProgress: Float) {
        val viewState = viewState.value
        if (viewState !is ViewState.Ready) return

        mutableViewState.update {
            viewState.copy(
                timePosition = position.toHHmSS(),
                durationText = duration.toHHmSS(),
                seekbar = viewState.seekbar.copy(
                    max = duration.toFloat(),
                    progress = position.toFloat(),
                    bufferedProgress = bufferedProgress * duration.toFloat()
                )
            )
        }
    }

    /**
     * Buffering or Ready marks the selected episode and shows the seekbar. Every other state
     * resets all items to Stopped and hides the seekbar.
     */
    private fun handlePlayingState(contentState: ContentState, selectedMcId: String) {
        val viewState = viewState.value
        if (viewState !is ViewState.Ready) return

        val newViewState = when (contentState) {
            is ContentState.Buffering, is ContentState.Ready -> {
                viewState.copy(
                    episodes = viewState.episodes.markActiveItem(
                        selectedMcId,
                        contentState.isPlaying,
                        contentState is ContentState.Buffering
                    ),
                    isPlayerPlaying = contentState.isPlaying,
                    seekbar = viewState.seekbar.copy(isVisible = true, isEnabled = true)
                )
            }
            is ContentState.Completed, is ContentState.Idle, is ContentState.Fetching, is ContentState.Error -> {
                viewState.copy(
                    episodes = viewState.episodes.markActiveItem(),
                    isPlayerPlaying = false,
                    seekbar = viewState.seekbar.copy(isVisible = false, isEnabled = false)
                )
            }
        }
        mutableViewState.update { newViewState }
    }

    /**
     * This is ignored unless Ready, so a flag set while Loading or Error is lost.
     */
    private fun setLoadingAuthGate(loading: Boolean) {
        val viewState = viewState.value
        if (viewState is ViewState.Ready) {
            mutableViewState.update {
                viewState.copy(isAuthGateLoading = loading)
            }
        }
    }

    /**
     * Like setLoadingAuthGate, this only changes a Ready state.
     */
    private fun setPlayerLoading(loading: Boolean) {
        val viewState = viewState.value
        if (viewState is ViewState.Ready) {
            mutableViewState.update {
                viewState.copy(isPlayerLoading = loading)
            }
        }
    }

    /**
     * With the default null mcId, no item matches and every item becomes Stopped. For the matching
     * item, loading wins over playing: Buffering while playing gives Loading.
     */
    private fun List<AmaliaPodcastPlaylistItemViewModel>.markActiveItem(
        mcId: String? = null,
        isPlaying: Boolean = false,
        isLoading: Boolean = false
    ): List<AmaliaPodcastPlaylistItemViewModel> = this.map {
        val state: AmaliaPodcastPlaylistItemViewModel.Data.State =
            if (mcId == it.data.mcId) {
                if (isLoading) {
                    AmaliaPodcastPlaylistItemViewModel.Data.State.Loading
                } else if (isPlaying) {
                    AmaliaPodcastPlaylistItemViewModel.Data.State.Playing
                } else {
                    AmaliaPodcastPlaylistItemViewModel.Data.State.Paused
                }
            } else {
                AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped
            }
        it.copy(data = it.data.copy(state = state))
    }

    private fun handleProgress(progress: Progress) {
        emitProgressState(progress.current, progress.total, progress.bufferedProgress)
    }

    /**
     * Loading is shown for the whole fetch. The result then replaces it with Ready or a playlist
     * Error.
     */
    internal fun loadPlaylist(selectedSlug: SelectedSlug) {
        viewModelScope.launch(mainDispatcher) {
            mutableViewState.value = ViewState.Loading
            updatePlaylistViewState(selectedSlug)
        }
    }

    /**
     * The repository is called on ioDispatcher, and the result is assigned back on the caller's
     * dispatcher.
     */
    private suspend fun updatePlaylistViewState(slug: SelectedSlug) {
        val playlist = withContext(ioDispatcher) {
            repository.getPlaylist(slug.show, slug.playlist)
        }
        mutableViewState.value = toViewState(playlist)
    }

    /**
     * Any failure becomes a playlist Error. For example, if numberOfClips is 12 and the string is
     * "Episodes", the subtitle is "12 episodes".
     */
    private fun toViewState(result: AmaliaResult<PodcastPlaylist>): ViewState =
        when (result) {
            is AmaliaResult.Failure -> ViewState.Error("-11000", ViewState.Error.Type.Playlist)
            is AmaliaResult.Success -> {
                val train = result.value.numberOfClips.toString() + " " +
                    stringProvider.getString(StringKey.Media.Audio.Embed.Podcast.Episodes).lowercase()
                // Each item's click passes its mcId to selectAndPlayPodcastEpisode, which swaps in
                // a new player.
                val episodes = itemMapper.mapToViewModels(
                    episodes = result.value.episodes,
                    onClickListener = this::selectAndPlayPodcastEpisode
                )

                ViewState.Ready(
                    title = result.value.title,
                    subtitle = train,
                    description = result.value.description,
                    episodes = episodes,
                    thumbnailUrl = result.value.image.buildUrl()
                )
            }
        }

    /**
     * Before the first play there is no provider, so nothing is reported.
     */
    internal suspend fun notifyControlClicked(control: Control) {
        val playerManager = playerManagerProvider?.get() ?: return

        playerManager.stateMachine.onControlClicked(control)
    }

    /**
     * apply changes the given source and returns that same instance. Autoplay stays off so that
     * playback waits for the auth gate.
     */
    private fun applyDefaultSettings(source: AudioAmaliaMediaSource): AudioAmaliaMediaSource =
        source.apply {
            controlOptions.backgroundPlayback = true
            playbackOptions.persistentPosition = true
            playbackOptions.autoPlay = false
        }
}
