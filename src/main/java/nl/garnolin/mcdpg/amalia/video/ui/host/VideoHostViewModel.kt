/*
 * Drives a video host screen: loadVideo resolves an intent on the view model's scope and publishes
 * Loading, Idle, Playing, Completed or Error states through a StateFlow, plus a one-shot
 * VideoLoaded event through a SharedFlow. The player reports back through onPlayerDestroyed,
 * onPlayerError, onVideoProgress and onVideoCompleted, and user input arrives through onAction.
 * The current intent and the fetched recommendations are shared state: a new intent clears the
 * recommendations, progress near the end fetches them once, and completion hands them to the
 * completed state. Replay and retry reuse the stored intent, so they do nothing before loadVideo
 * has run.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.ext.isDoneIn
import nl.garnolin.mcdpg.amalia.player.core.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull
import nl.garnolin.mcdpg.amalia.video.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResult
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig

internal class VideoHostViewModel(
    private val authGate: AmaliaVideoAuthGate,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val intentResolver: AmaliaVideoIntentResolver,
    private val recommendationsConfig: AmaliaRecommendationsConfig,
    private val stringProvider: StringProvider,
    private val videoRepository: AmaliaVideoRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<VideoHostState>(VideoHostState.LoadingState)
    val state: StateFlow<VideoHostState> get() = mutableState

    /**
     * With no replay and one slot of extra buffer, tryEmit never suspends; a newer event drops an
     * unread older one, and an event emitted while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<VideoHostEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: Flow<VideoHostEvent> get() = mutableEvents

    /** Recommendations are loaded once, when the video has 20 seconds or less left */
    private var recommendationsLoaded = false
    /**
     * Stays null until the fetch finishes, and also when the fetch fails, since valueOrNull is
     * used.
     */
    private var recommendations: AmaliaEmbedRecommendations? = null

    /**
     * Kept after a failed resolve, so retry can reload it, and read by loadRecommendations to find
     * the production id.
     */
    private var currentIntent: AmaliaVideoIntent? = null

    fun loadVideo(intent: AmaliaVideoIntent, subsequentPlay: Int) {
        // The same intent is ignored only while content is shown; from Loading or Error it
        // reloads, which retry relies on.
        if (this.state.value is VideoHostState.ContentState && intent == this.currentIntent) return

        // Reloading the same intent keeps already fetched recommendations; only a different intent
        // resets them.
        if (intent != this.currentIntent) {
            recommendationsLoaded = false
            recommendations = null
        }
        this.currentIntent = intent
        mutableState.value = VideoHostState.LoadingState

        viewModelScope.launch {
            val result = intentResolver.resolve(comscoreOrVideoAccountId = subsequentPlay, intent = intent)
            when (result) {
                is AmaliaVideoIntentResult.Failure -> {
                    mutableState.value = result.error.toErrorState()
                }
                is AmaliaVideoIntentResult.Success ->
                    onVideoLoaded(result.playable)
            }
        }
    }

    fun onAction(action: VideoHostAction) = when (action) {
        is VideoHostAction.Play -> onPlay(action)
        is VideoHostAction.Replay -> onReplay(action)
        is VideoHostAction.Retry -> onRetry(action)
        is VideoHostAction.RecommendationClick -> onRecommendationClick(action)
    }

    fun onPlayerDestroyed(playable: AmaliaVideoPlayable) {
        mutableState.value = VideoHostState.ContentState.IdleState(playable)
    }

    fun onPlayerError(exception: AmaliaException) {
        mutableState.value = exception.toErrorState()
    }

    fun onVideoCompleted(playable: AmaliaVideoPlayable) {
        mutableState.value = VideoHostState.ContentState.CompletedState(playable, recommendations)
    }

    fun onVideoProgress(progress: AmaliaProgress) {
        // Every progress tick past the 20000 ms threshold calls this again; the
        // recommendationsLoaded flag makes the repeats return early.
        if (progress.isDoneIn(videoEndingThreshold)) loadRecommendations()
    }

    private fun onPlay(play: VideoHostAction.Play) {
        viewModelScope.launch {
            // When the gate refuses, the state is left unchanged.
            if (authGate.canPlay(play.playable)) {
                mutableState.value = VideoHostState.ContentState.PlayingState(play.playable)
            }
        }
    }

    private fun onReplay(replay: VideoHostAction.Replay) {
        // If the replay needs to start right away we will inject it to the current intent
        val intent = currentIntent ?: return
        // Clearing the intent makes loadVideo see the auto-play copy as new, so its early return
        // cannot skip it and the recommendations are reset.
        currentIntent = null

        val intentWithAutoPlay = intent.copyWith(
            intent.playbackOptions.copy(autoPlay = true)
        )
        loadVideo(intent = intentWithAutoPlay, subsequentPlay = replay.subsequentPlay)
    }

    private fun onRetry(retry: VideoHostAction.Retry) {
        val intent = currentIntent ?: return
        loadVideo(intent = intent, subsequentPlay = retry.subsequentPlay)
    }

    private fun onRecommendationClick(click: VideoHostAction.RecommendationClick) {
        when (recommendationsConfig) {
            is AmaliaRecommendationsConfig.Enabled -> {
                recommendationsConfig.onRecommendationClick(click.production)
            }
            AmaliaRecommendationsConfig.Disabled -> Unit
        }
    }

    private fun onVideoLoaded(playable: AmaliaVideoPlayable) {
        viewModelScope.launch {
            // A null autoPlay counts as off, and canAutoPlay is only asked when autoPlay is true.
            if (playable.playbackOptions.autoPlay == true && authGate.canAutoPlay(playable)) {
                mutableState.value = VideoHostState.ContentState.PlayingState(playable)
            } else {
                mutableState.value = VideoHostState.ContentState.IdleState(playable = playable)
            }
        }
        // Emitted at once, possibly before the coroutine above has set the Playing or Idle state.
        mutableEvents.tryEmit(VideoHostEvent.VideoLoaded)
    }

    private fun loadRecommendations() {
        if (recommendationsConfig is AmaliaRecommendationsConfig.Disabled) return

        if (recommendationsLoaded) return // Only do this once

        // Other intent kinds carry no production id, so they never load recommendations and the
        // flag stays false.
        val productionId = when (val intent = currentIntent) {
            is AmaliaVideoIntent.EmbedIntent -> intent.productionId
            is AmaliaVideoIntent.ProductionIntent -> intent.production.id
            else -> return
        }

        viewModelScope.launch {
            // The flag is set before the suspending fetch, so a failed fetch is not retried for
            // this intent; a video that completes before the fetch ends gets null recommendations.
            recommendationsLoaded = true
            recommendations = videoRepository.getEmbedRecommendations(productionId).valueOrNull()
        }
    }

    /**
     * An errorCode of 42 becomes the code text "(42)", and the device id is shown as the
     * reference.
     */
    private fun AmaliaException.toErrorState() = VideoHostState.ErrorState(
        message = toHumanReadable(stringProvider).title,
        code = "(${this.errorCode})",
        reference = deviceIdProvider.deviceId,
    )

    companion object {
        // If the video has less than this many millis left loadRecommendations() will be called
        private val videoEndingThreshold = 20.seconds.inWholeMilliseconds
    }
}
