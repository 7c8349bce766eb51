/*
 * Drives ad playback through the IMA SDK on an ExoAdPlayer, feeding every loader, manager and
 * error event into the player manager's state machine. The constructor builds the ad player, SDK
 * settings, display container and ads loader. prepare then turns adTag into a request, the loaded
 * listener stores and initialises the AdsManager, and the LOADED event starts it. Content pause
 * and resume go to the main thread through postToMain. Ad events are held while in background, and
 * release tears down player, loader and manager.
 */
package nl.garnolin.mcdpg.amalia.ads.provider

import android.os.Handler
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.ExoAdPlayer
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.ContentState

@Suppress("TooManyFunctions", "TooGenericExceptionCaught")
class ImaAdsProvider(
    private val playerManager: PlayerManager,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    adSettingsStateHolder: AdSettingsStateHolder = AdSettingsStateHolder.getInstance(),
    private val sdkRegistry: AmaliaSdkRegistry = AmaliaSdkRegistry.getInstance()
) : IAdsProvider, VideoAdPlayer.VideoAdPlayerCallback {

    /**
     * Must be set before prepare; while null, prepare does nothing.
     */
    public var adTag: Ad? = null
    private var adsManager: AdsManager? = null
    /**
     * Assigned in init and nulled by release; later uses go through safe calls, so after release
     * they do nothing or return 0.
     */
    private var adPlayer: ExoAdPlayer?
    private var adsLoader: AdsLoader? = null
    /**
     * If the factory returns no container, no ads loader is created either, because the loader is
     * built inside that container's apply block.
     */
    private var adDisplayContainer: AdDisplayContainer?
    private val listeners: MutableSet<IAdsProvider.AdsListener> = mutableSetOf()
    /**
     * Set by pause and cleared by play; onAdProgress reads it to pause the manager again on each
     * progress tick.
     */
    private var isPaused = false
    /**
     * Takes the fromPlayerManager value of the latest release; while true it blocks content resume
     * and the background and foreground hooks.
     */
    private var isReleasing = false

    private val mainHandler: Handler
    /**
     * Time in ms at which the latest posted runnable is due to run; starting at 0 lets the first
     * post run at once.
     */
    private var lastPost: Long = 0L
    private val adSettings: AdSettings = adSettingsStateHolder.adSettings

    /**
     * Each event reaches the state machine before the switch below; the queue wrapper lets the
     * lifecycle hooks hold and replay events in order.
     */
    private val adListener = ImaAdEventQueueListener { adEvent ->
        playerManager.stateMachine.onAdEvent(adEvent)
        when (adEvent.type) {
            AdEventType.LOADED -> {
                logEvent("AdEventType.LOADED")
                // LOADED arrives after adLoadedListener has stored and initialised the manager, so
                // start runs on an initialised manager.
                adsManager?.start()
                layoutOverlay()
            }
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                logEvent("AdEventType.PAUSE_REQUESTED")
                postToMain { playerManager.pauseContent() }
            }
            AdEventType.STARTED -> {
                logEvent("AdEventType.STARTED")
                layoutOverlay()
            }
            AdEventType.AD_PROGRESS -> {
                logEvent("AdEventType.ADPROGRESS")
            }
            AdEventType.RESUMED -> {
                logEvent("AdEventType.RESUMED")
                layoutOverlay()
            }
            AdEventType.PAUSED -> logEvent("AdEventType.PAUSED")
            AdEventType.COMPLETED -> logEvent("AdEventType.COMPLETED")
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                log("[AdsProvider] content resume isReleasing........ $isReleasing")
                // Skipped when the player manager is releasing this provider, so content is not
                // restarted during that teardown.
                if (!isReleasing) {
                    postToMain { playerManager.playContent() }
                }
                logEvent("AdEventType.CONTENT_RESUME_REQUESTED")
            }
            AdEventType.CLICKED -> logEvent("AdEventType.CLICKED")
            AdEventType.SKIPPED -> logEvent("AdEventType.SKIPPED")
            AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("AdEventType.ALL_ADS_COMPLETED")
                // Passing false leaves isReleasing false, so content resume and the lifecycle
                // hooks stay active afterwards.
                release(false)
            }
            AdEventType.AD_BREAK_FETCH_ERROR -> {
                log("Ad break fetch error")
            }
            else -> {}
        }
    }
    /**
     * Registered on both the loader and the manager, so any ad error sends content back to
     * playing.
     */
    private val adErrorListener = AdErrorListener { adErrorEvent ->
        playerManager.stateMachine.onAdErrorEvent(adErrorEvent)
        postToMain { playerManager.playContent() }
    }
    private val adLoadedListener = AdsLoadedListener { adsLoadedEvent ->
        playerManager.stateMachine.onAdsLoaded(adsLoadedEvent)
        // Each load replaces the stored manager; listeners are attached before init so events from
        // init reach them.
        adsManager = adsLoadedEvent.adsManager
        adsManager?.addAdErrorListener(adErrorListener)
        adsManager?.addAdEventListener(adListener)
        adsManager?.init(sdkFactory.createAdsRenderingSettings())
    }

    /**
     * The ad player must exist before the container, which takes it via setPlayer and also creates
     * the ads loader.
     */
    init {
        val adPlayer = ExoAdPlayer(playerManager)
        adPlayer.addCallback(this)
        val sdkSettings = createSdkSettings(adSettings)
        adDisplayContainer = createAdDisplayContainer(adPlayer, sdkSettings)
        this.adPlayer = adPlayer

        // Main looper, so posted runnables run on the UI thread whichever thread the IMA callbacks
        // arrive on.
        mainHandler = Handler(AmaliaSdk.context.mainLooper)
    }

    private fun createSdkSettings(adSettings: AdSettings): ImaSdkSettings {
        return sdkFactory.createImaSdkSettings().apply {
            language = sdkRegistry.settings.language
            maxRedirects = adSettings.maxRedirects
        }
    }

    /**
     * Besides the container, this sets adsLoader, passing the container as this inside apply, and
     * registers both listeners on the loader.
     */
    private fun createAdDisplayContainer(adPlayer: ExoAdPlayer, sdkSettings: ImaSdkSettings): AdDisplayContainer? {
        val adDisplayContainer = ImaSdkFactory.getInstance().createAdDisplayContainer()?.apply {
            adContainer =
                playerManager.adPlayerManager.adStackManager.getAdOverlayContainer()
            setPlayer(adPlayer)
            val adSkin = playerManager.adPlayerManager.adStackManager.getAdSkin()
            val friendlyObstructions = adSkin?.provideFriendlyObstructions().orEmpty()
            // Overlay views from the ad skin are registered as friendly obstructions; with no skin
            // the list is empty.
            friendlyObstructions.forEach { registerFriendlyObstruction(it) }
            adsLoader = sdkFactory.createAdsLoader(AmaliaSdk.context, sdkSettings, this).apply {
                addAdErrorListener(adErrorListener)
                addAdsLoadedListener(adLoadedListener)
            }
        }
        return adDisplayContainer
    }

    private fun createRequest(ad: Ad): AdsRequest {
        return sdkFactory.createAdsRequest().apply {
            setVastLoadTimeout(adSettings.loadVideoTimeout)
            adTagUrl = when (ad) {
                is Ad.Target -> ad.url
                is Ad.Url -> ad.url
            }
            // IMA polls this: while fetching or idle it reports not ready, otherwise the state
            // machine's position and duration.
            setContentProgressProvider {
                return@setContentProgressProvider when (val state = playerManager.stateMachine.state) {
                    is ContentState.Fetching, is ContentState.Idle -> VideoProgressUpdate.VIDEO_TIME_NOT_READY
                    else -> VideoProgressUpdate(state.progress.position, state.progress.duration)
                }
            }
        }
    }

    /**
     * The state machine sees the request before the loader; after release adsLoader is null, so no
     * request is sent.
     */
    public fun prepare() {
        adTag?.let { tag ->
            val request = createRequest(tag)
            playerManager.stateMachine.onPrepareAd(request)
            adsLoader?.requestAds(request)
        }
    }

    private fun layoutOverlay() {
        // Child layout is forced only when hasInstalledContainingRn is set; called on LOADED,
        // STARTED and RESUMED.
        if (sdkRegistry.moduleRegistry.hasInstalledContainingRn) {
            adDisplayContainer?.adContainer?.forceLayoutChildren()
        }
    }

    override fun play() {
        // Before a manager is loaded, or after release, only the flag changes.
        adsManager?.resume()
        isPaused = false
    }

    override fun pause() {
        adsManager?.pause()
        isPaused = true
    }

    override fun release(fromPlayerManager: Boolean) {
        // Assigned rather than set to true, so a release from the provider itself clears an
        // earlier player manager flag.
        isReleasing = fromPlayerManager
        adPlayer?.release()
        adsLoader?.release()
        adsManager?.destroy()
        adsManager = null
        adPlayer?.removeCallback(this)
        adPlayer = null
        adsLoader = null
    }

    override fun setVolume(volume: Float) {
        adPlayer?.setCurrentVolume(volume)
    }

    override fun bind() {
        adPlayer?.bind()
    }

    /**
     * Reads the underlying exo content position; 0 after release or when exo is null.
     */
    override val position: Long
        get() = adPlayer?.exo?.contentPosition ?: 0

    override val length: Long
        get() = adPlayer?.exo?.contentDuration ?: 0

    public fun postToMain(runnable: () -> Unit) {
        // Posts run at once only if more than 200 ms passed since the last post's run time;
        // otherwise they run 200 ms late and lastPost holds that later run time, so posts keep
        // their order. Example: posts at 1000, 1100 and 1250 run at about 1000, 1300 and 1450.
        if (System.currentTimeMillis() - 200 > lastPost) {
            mainHandler.post { runnable() }
            lastPost = System.currentTimeMillis()
        } else {
            mainHandler.postDelayed({ runnable() }, 200)
            lastPost = System.currentTimeMillis() + 200
        }
    }

    // region: VideoAdPlayerCallback
    override fun onAdProgress(adMediaInfo: AdMediaInfo?, videoProgressUpdate: VideoProgressUpdate?) {
        // Progress can still arrive while paused; each such tick issues pause to the manager
        // again.
        if (isPaused) {
            adsManager?.pause()
        }
    }

    /**
     * These remaining callbacks are ignored here.
     */
    override fun onBuffering(adMediaInfo: AdMediaInfo?) {
    }

    override fun onContentComplete() {
    }

    override fun onEnded(adMediaInfo: AdMediaInfo?) {
    }

    override fun onError(adMediaInfo: AdMediaInfo?) {
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo?) {
    }

    override fun onPause(adMediaInfo: AdMediaInfo?) {
    }

    override fun onPlay(adMediaInfo: AdMediaInfo?) {
    }

    override fun onResume(adMediaInfo: AdMediaInfo?) {
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo?, volume: Int) {
    }
    // endregion

    override fun onEnteredBackground() {
        // While releasing, events are neither held nor replayed.
        if (!isReleasing) {
            adListener.pause()
        }
    }

    override fun onEnteredForeground() {
        if (!isReleasing) {
            // Replays held events in arrival order, then lets new events pass straight through.
            adListener.resume()
        }
    }

    public fun logEvent(event: String, exception: Exception? = null) {
        // Intentionally a no-op
    }

    companion object
}
