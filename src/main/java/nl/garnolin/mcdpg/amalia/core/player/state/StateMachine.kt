package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.pellatix.trackerproperties.MCDPGAdTagProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTracking
import nl.garnolin.mcdpg.amalia.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.core.monitoring.extension.getKey
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.toReducerType
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArrayList

class StateMachine internal constructor(
    val playerManager: PlayerManager,
    stateMachineTrackingFactory: StateMachineTrackingFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val contentMetadataFactory: ContentMetadata.Factory,
    private val module: AmaliaCoreModule
) {

    val tracking: StateMachineTracking =
        stateMachineTrackingFactory.create(playerManager.type.toReducerType())

    private var previousState: ContentState = ContentState.Idle()
    var amaliaPlayer: AmaliaPlayer? = null
        set(value) {
            field = value
            value?.exoPlayerEngine?.addListener(contentPlayerListener)
            value?.exoPlayerEngine?.addAnalyticsListener(tracking)
        }

    var progressionFlow: Flow<Progress>? = null
    var progressionFlowRunning = false
    private var progressionJob: Job? = null

    private val io = CoroutineScope(Dispatchers.IO)
    private val main = CoroutineScope(Dispatchers.Main)

    private val listeners = CopyOnWriteArrayList<StateListener>()

    internal val stateReducer: StateReducer = StateReducer(this)
    internal val adStateReducer: AdStateReducer = AdStateReducer(this)

    /**
     * Every assignment notifies listeners, even when the new state equals the old one.
     * previousState is captured before the field changes.
     */
    var state: ContentState = ContentState.Idle()
        set(value) {
            previousState = field
            field = value
            updateState()
        }
    val adState: AdState
        get() = state.adState
    var adProgress: Progress = Progress(Progress.Type.Ad)
        set(value) {
            field = value
            state.adState.progress = value
            updateAdProgress()
        }
    var progress: Progress = Progress(Progress.Type.Content)
        set(value) {
            field = value
            state.progress = value
            updateProgress()

            playerManager.sourceKey?.let {
                runUncancellable {
                    playerHistoryRepository.setProgress(it, progress.current, progress.total)
                }
            }
        }
    var videoFormat: VideoFormat = VideoFormat()
        set(value) {
            field = value
            updateVideoFormat()
        }

    private val key: String
        get() = state.getKey()

    /**
     * A fresh copy is built on each read, using the key of the current state.
     */
    private val adTagProperties: HashMap<String, Any>
        get() {
            val hashmap = HashMap<String, Any>()
            hashmap.putAll(MCDPGAdTagProperties.getProperties(key))
            return hashmap
        }

    private val contentPlayerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            stateReducer.onContentStateChanged(
                playWhenReady,
                playbackState
            )
        }

        override fun onPlayerError(error: PlaybackException) {
            stateReducer.onPlayerError(error)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            stateReducer.onPlaybackSpeedChanged(
                playbackParameters.speed
            )
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            stateReducer.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        // Cues skip the reducer and go straight to listeners.
        override fun onCues(cueGroup: CueGroup) {
            listeners.forEach { listener ->
                listener.onCues(cueGroup.cues)
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Subtitle tracks are re-read from the track manager rather than from the Tracks
            // argument.
            stateReducer.updateSubtitles(
                playerManager.trackManager.getSubtitleTrackInfos(),
                playerManager.trackManager.getSelectedTrackInfo(AmaliaTrackInfoType.Subtitle)
            )
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // Metadata is built against the current state's media source.
            stateReducer.updateMetadata(
                contentMetadataFactory.create(
                    state.mediaSource,
                    mediaMetadata
                )
            )
        }
    }

    init {
        // Tracking is registered here, so it receives the initial Idle state and every later
        // notification.
        addStateListener(tracking)
    }

    /** Tracking hooks */
    fun onAppEnteredBackground() {
        listeners.forEach { listener ->
            listener.onAppEnteredBackground()
        }
    }

    fun onAppEnteredForeground() {
        listeners.forEach { listener ->
            listener.onAppEnteredForeground()
        }
    }

    fun onAdEvent(adEvent: AdEvent?) {
        // Tracking sees null events too. The ad reducer is only called for non-null events.
        tracking.onAdEvent(adEvent)
        adEvent?.let { adStateReducer.onAdEvent(it) }
    }

    fun onAdErrorEvent(error: AdErrorEvent?) {
        tracking.onAdErrorEvent(key, error)
        error?.let { adStateReducer.onAdErrorEvent(it) }
    }

    fun onAdStopped() {
        tracking.onAdStopped()
        adStateReducer.onAdStopped()
    }

    fun onPrepareAd(request: AdsRequest?) {
        tracking.onPrepareAd(request)
        // The ad reducer is only told to prepare when a request exists.
        request?.let { adStateReducer.onPrepare() }
    }

    fun onPrepareContent(src: AmaliaMediaSource?) {
        tracking.onPrepareContent(src)
    }

    fun onInitPlayerManager() {
        tracking.onInitPlayerManager()
    }

    fun onStartFetchProduction() {
        tracking.onStartFetchProduction(key)
        stateReducer.onStartFetchProduction()
    }

    fun onFetchProductionResult(result: ResultWrapper<Response<ProductionInfo>>) {
        tracking.onFetchProductionResult(
            key,
            result
        )
        stateReducer.onFetchProductionResult(result)

        // Only a Success with a non-null body is forwarded as network production info.
        if (result is ResultWrapper.Success) {
            result.value.body()?.let { onProductionInfoAvailable(it, true, false) }
        }
    }

    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        fromNetwork: Boolean,
        fromMediaSource: Boolean
    ) {
        tracking.onProductionInfoAvailable(productionInfo, fromNetwork, fromMediaSource)
        stateReducer.onProductionInfoAvailable(productionInfo, fromNetwork, fromMediaSource)
    }

    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) {
        tracking.onFetchPodcastEpisodeResult(result)
        stateReducer.onFetchPodcastEpisodeResult(result)

        // Only a Success with a non-null body forwards its episode, marked as coming from the
        // network.
        if (result is ResultWrapper.Success) {
            result.value.body()?.let { onPodcastEpisodeAvailable(it.podcastEpisode, true, false) }
        }
    }

    fun onStartFetchPodcastEpisode() {
        tracking.onStartFetchPodcastEpisode()
        stateReducer.onStartFetchPodcastEpisode()
    }

    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        fromNetwork: Boolean,
        fromMediaSource: Boolean
    ) {
        tracking.onPodcastEpisodeAvailable(podcastEpisode, fromNetwork, fromMediaSource)
        stateReducer.onPodcastEpisodeAvailable(podcastEpisode, fromNetwork, fromMediaSource)
    }

    fun onStartFetchRecommendations() {
        tracking.onStartFetchRecommendations()
        stateReducer.onStartFetchRecommendations()
    }

    fun onFetchRecommendationsResult(result: Any) {
    }

    fun onStartFetchAdTag() {
        tracking.onStartFetchAdTag(key)
        stateReducer.onStartFetchAdTag()
    }

    fun onFetchAdTagResult(result: ResultWrapper<Response<Ad.Target>>) {
        tracking.onFetchAdTagResult(
            key, result
        )
        stateReducer.onFetchAdTagResult(result)
    }

    fun onStartFetchOmnyClip() {
        tracking.onStartFetchOmnyClip()
        stateReducer.onStartFetchOmnyClip()
    }

    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) {
        tracking.onFetchOmnyClipResult(result)
        stateReducer.onFetchOmnyClipResult(result)
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        tracking.onAdsLoaded(event)
        event?.let { adStateReducer.onAdsLoaded(it) }
    }

    /** Main player hooks */
    fun updateFullscreen(isFullscreen: Boolean) {
        stateReducer.updateUiState { it.fullscreen = isFullscreen }
    }

    fun updateControlsVisible(isVisible: Boolean) {
        stateReducer.updateUiState { it.controlsVisible = isVisible }
    }

    fun updateSource(playerKey: String, src: AmaliaMediaSource?) {
        stateReducer.updateSource(playerKey, src)

        // Production info embedded in the source is reported as coming from the media source, not
        // the network.
        if (src is ProductionMediaSource) {
            src.getProductionInfo()?.let { onProductionInfoAvailable(it, false, true) }
        }
        // adTagProperties is read after the reducer and production-info calls, so it uses whatever
        // state they leave.
        tracking.onUpdateMediaSource(src, adTagProperties)
    }

    fun updateVolume(volume: Float) {
        stateReducer.updateVolume(volume)
    }

    fun onFirstProgress(source: AmaliaMediaSource) {
        tracking.onFirstProgress(source)
        runUncancellable {
            playerHistoryRepository.addItem(HistoryItemFactory().fromMediaSource(source))
        }
    }

    /** Internals */
    fun addStateListener(listener: StateListener) {
        // The listener gets the current state right away, even if it is already registered. The
        // contains check only prevents duplicate entries.
        listener.onStateChanged(state)
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeStateListener(listener: StateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun onException(amaliaException: AmaliaException) {
        stateReducer.onAmaliaException(amaliaException)
        listeners.forEach { listener ->
            listener.onError(amaliaException)
        }
    }

    /**
     * Non-Amalia exceptions are wrapped, so listeners always receive an AmaliaException.
     */
    fun onException(exception: Exception) {
        log("Exception : $exception")
        if (exception is AmaliaException) {
            onException(exception)
        } else {
            onException(AmaliaInternalException(exception))
        }
    }

    fun onControlClicked(control: Control) {
        listeners.forEach { listener ->
            listener.onControlClicked(control)
        }
    }

    fun reset() {
        adStateReducer.reset()
        stateReducer.reset()
    }

    fun release() {
        // Tracking is told first, while it is still registered. Listeners are cleared last, so
        // nothing is notified afterwards.
        tracking.onRelease()
        stateReducer.release()
        amaliaPlayer = null
        killProgressionFlow()
        listeners.clear()
    }

    /**
     * Progression is decided first, then the player timestamp and history side effects run, then
     * listeners are notified in the order state, ad state, UI.
     */
    private fun updateState() {
        maybeStartProgressionFlow()
        try {
            when (state) {
                is ContentState.Ready,
                is ContentState.Buffering -> {
                    // start updating watched timestamp of player
                    playerManager.timeLastUsed = System.currentTimeMillis()
                }

                is ContentState.Fetching -> {
                    // todo investigate if update last used is needed here as well
                    playerManager.timeLastUsed = System.currentTimeMillis()
                }

                is ContentState.Completed -> {
                    // stop updating watched timestamp of player

                    playerManager.sourceKey?.let {
                        // reset the progress timestamp
                        runUncancellable {
                            // markCompleted and resetProgress are separate coroutines, so their
                            // order relative to each other is not fixed.
                            playerHistoryRepository.markHasBeenCompleted(it)
                        }
                        runUncancellable {
                            playerHistoryRepository.resetProgress(it)
                        }
                    }
                }

                else -> {
                    // do nothing, todo: investigate what
                }
            }

            listeners.forEach { listener ->
                listener.onStateChanged(state)
            }

            listeners.forEach { listener ->
                listener.onAdStateChanged(key, state.adState)
            }

            listeners.forEach { listener ->
                listener.onUiStateChanged(state.ui)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("Something went wrong when updating the state")
        }
    }

    private fun updateVideoFormat() {
        listeners.forEach { listener ->
            listener.onVideoFormatChanged(videoFormat)
        }
    }

    private fun updateProgress() {
        listeners.forEach { listener ->
            listener.onProgressChanged(progress)
        }
    }

    private fun updateAdProgress() {
        listeners.forEach { listener ->
            listener.onAdProgressChanged(adProgress)
        }
    }

    private fun maybeStartProgressionFlow() {
        when (val state = state) {
            is ContentState.Ready -> {
                if (state.isPlaying) {
                    // Every Ready-and-playing state launches a coroutine. The running check inside
                    // it means only the first one starts a polling loop while one is active.
                    progressionJob = io.launch {
                        if (!progressionFlowRunning) {
                            progressionFlowRunning = true
                            progressionFlow = createProgressionFlow()
                            // collect() has no action. The flow runs only for the side effects in
                            // createProgressionFlow.
                            progressionFlow?.collect()
                        }
                    }
                } else {
                    // stopPlaying
                    killProgressionFlow()
                }
            }

            else -> {
                killProgressionFlow()
            }
        }
    }

    private fun createProgressionFlow(): Flow<Progress> {
        return flow {
            // The loop ends once killProgressionFlow clears progressionFlowRunning, or when the
            // job is cancelled during delay. Each pass hands onProgress to the main dispatcher and
            // does not wait for it.
            while (progressionFlowRunning) {
                main.launch {
                    stateReducer.onProgress()
                }
                // For example, an interval of 500 gives about two onProgress calls per second.
                delay(module.settings.progressionInterval)
            }
        }
    }

    private fun killProgressionFlow() {
        // Clearing the flag stops the loop at its next check even if the job has already been
        // replaced.
        progressionFlowRunning = false
        progressionFlow = null

        // Cancel the polling job associated with the Flow
        progressionJob?.cancel()
        progressionJob = null
    }

    /**
     * GlobalScope is used so these writes outlive this instance. They are not cancelled by
     * killProgressionFlow or release.
     */
    private fun runUncancellable(block: suspend () -> Unit) {
        GlobalScope.launch {
            block()
        }
    }

    interface StateListener {
        fun onStateChanged(state: ContentState)
        fun onProgressChanged(progress: Progress)
        fun onAdProgressChanged(progress: Progress)
        fun onAdStateChanged(key: String, adState: AdState)
        fun onUiStateChanged(uiState: UIState)
        fun onVideoFormatChanged(videoFormat: VideoFormat)
        fun onAppEnteredForeground()
        fun onAppEnteredBackground()
        fun onCues(cues: List<Cue>)
        fun onError(amaliaException: AmaliaException)
        fun onControlClicked(control: Control)
    }

    /**
     * Creates a StateMachine with its dependencies taken from Koin and the module registry
     */
    class Factory {
        fun create(
            playerManager: PlayerManager
        ): StateMachine {
            return StateMachine(
                playerManager,
                AmaliaKoinContext.get<StateMachineTrackingFactory>(),
                AmaliaKoinContext.get<PlayerHistoryRepository>(),
                AmaliaKoinContext.get<ContentMetadata.Factory>(),
                AmaliaSdkRegistry.instance.moduleRegistry.get(
                    AmaliaModuleName(AmaliaCoreModule::class.java.simpleName)
                ) as AmaliaCoreModule
            )
        }
    }
}
