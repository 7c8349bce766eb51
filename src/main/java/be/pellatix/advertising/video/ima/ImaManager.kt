package be.pellatix.advertising.video.ima

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.video.R
import be.pellatix.advertising.video.ima.events.ImaAdEventTypes
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * # ImaManager
 *
 * Manages the google IMA advertisements.
 *
 * @param context Android context.
 * @param adResponseListener Callback for handling the IMA [AdResponse]s.
 * @param videoState Contains a list of the flags representing the current VAST advertisement state.
 * @param adTag The VAST ad response to play.
 * @param autoplay Starts playing the ad as soon as it is loaded.
 * @param muted Whether the ad should start muted.
 * @param lifecycle Sets the lifecycle of this manager.
 */
@Suppress("LeakingThis")
class ImaManager(
    private val context: Context,
    private val adResponseListener: AdResponseListener,
    private val videoState: VideoState,
    private val adTag: String?,
    private var autoplay: Boolean,
    private val muted: Boolean,
    private val lifecycle: Lifecycle,

    /** Create the SDK factory object. */
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),

    /** Container where the SDK will render the ad's UI elements. */
    private val adVideoContainer: FrameLayout = FrameLayout(context),

    /** A custom video player that plays the ads. */
    private var player: ImaAdPlayer = ImaAdPlayer(adVideoContainer, videoState),

    /** Callbacks to signal how our ad is progressing. */
    private var imaPlayerCallbacks: ImaPlayerCallbacks = ImaPlayerCallbacks(videoState),
) : FrameLayout(context), DefaultLifecycleObserver {

    /** Entry point for requesting ad. */
    private var adsLoader: AdsLoader? = null

    /** Controller for loading, playing, pausing and skipping video ad. */
    private var adsManager: AdsManager? = null

    /** SDK settings used to initialize the SDK and to create the ads loader. */
    private var settings: ImaSdkSettings = sdkFactory.createImaSdkSettings()

    /** Whether the ads have already been requested. */
    private var requested = false

    /** Coroutine job that resets the interaction flag after a delay. */
    private var interactionJob: Job? = null

    /** Listeners that react to a AdErrorEvent `onAdError`. */
    private val adErrorListener = AdErrorEvent.AdErrorListener { onAdError(it) }

    /** Listener that react to AdEvent `onAdEvent`. */
    private val adEventListener = AdEvent.AdEventListener { onAdEvent(it) }

    init {
        // Initialize the SDK.
        sdkFactory.initialize(context, settings)

        // Full-size, centred params; the same object is reused for the ad container below, so both
        // views share one params instance.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )

        // Add the ad video container layer.
        adVideoContainer.id = R.id.ui_container_id
        adVideoContainer.layoutParams = layoutParams
        adVideoContainer.setBackgroundColor(Color.BLACK)

        // The loader is built before the lifecycle observer is registered, so lifecycle callbacks
        // never see a null loader on first creation.
        setupAdsLoader()

        // An observer added late is brought up to the lifecycle's current state, so the callbacks
        // above may fire right away.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Order matters: tracking stops first, then the manager is destroyed, then the loader is
     * released. requestAds() can rebuild both afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        player.stopAdTracking()
        cleanup()
        cleanupAdsLoader()
        lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    fun setupAdsLoader() {
        // The display container binds the current adVideoContainer and player. If player is
        // replaced, the loader must be rebuilt, which requestAds() does.
        val displayContainer = ImaSdkFactory.createAdDisplayContainer(adVideoContainer, player)
        adsLoader = sdkFactory.createAdsLoader(context, settings, displayContainer)
            ?.apply {
                // Loader-level errors happen before any AdsManager exists, so unlike onAdError
                // there is no ad break to discard.
                addAdErrorListener { event ->
                    adResponseListener.onAdResponse(AdResponse.Event.ImaAdError(event.error.errorCodeNumber))
                    videoState.error.value = true
                    onContentResumeRequested()
                }
                addAdsLoadedListener { event ->
                    // Ad event listener.
                    adsManager = event.adsManager
                    adsManager?.addAdErrorListener(adErrorListener)
                    adsManager?.addAdEventListener(adEventListener)
                    val renderingSettings: AdsRenderingSettings = sdkFactory.createAdsRenderingSettings()
                    // An empty set hides the SDK's own ad UI elements inside the container.
                    renderingSettings.uiElements = setOf()

                    adsManager?.init(renderingSettings)
                }
            }

        // Set the functions that need to be executed when calling this methods in the videoState.
        videoState.playFunction = ::play
        // External pauses go through userPause, so they count as user pauses and block the resume
        // in onAppear().
        videoState.pauseFunction = ::userPause
        videoState.muteFunction = ::mute
        videoState.unmuteFunction = ::unmute
    }

    /** Performs the ads request to become ready. */
    fun requestAds() {

        // If already requested, do nothing.
        if (requested) return

        // If the AdsLoader does not exist, create it again.
        if (adsLoader == null) {
            // A custom video player that plays the ads.
            player = ImaAdPlayer(adVideoContainer, videoState)

            // Callbacks to signal how our ad is progressing.
            imaPlayerCallbacks = ImaPlayerCallbacks(videoState)

            setupAdsLoader()
        }

        // Set requested to avoid requesting the ads again.
        requested = true

        // Our UI will capture when the ad started, stopped or resumed through the methods on the
        // [ImaPlayerCallbacks] object.
        player.addCallback(imaPlayerCallbacks)

        // The AdsRequest object specifies the ad to load.
        adsLoader?.apply {
            val request: AdsRequest = sdkFactory.createAdsRequest()
            request.adTagUrl = ""

            // If we have a [adTag], we set the ad response with it.
            if (adTag != null) request.adsResponse = adTag

            // Request the ad.
            requestAds(request)
        }
    }

    fun onAdError(adErrorEvent: AdErrorEvent) {
        adResponseListener.onAdResponse(AdResponse.Event.ImaAdError(adErrorEvent.error.errorCodeNumber))
        videoState.error.value = true
        adsManager?.discardAdBreak()
        onContentResumeRequested()
    }

    fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                // Without autoplay the loaded ad waits until play() calls start().
                if (autoplay) adsManager?.start()

                // Mutes when muted is set, or when autoplay is set and videoState.muted is already
                // true. With autoplay=true, muted=false and videoState.muted=true, it mutes. With
                // autoplay=false, muted=true and videoState.muted=false, it mutes.
                if (muted || (autoplay && videoState.muted.value)) mute()
                else unmute()
            }
            AdEvent.AdEventType.RESUMED -> videoState.paused.value = false
            AdEvent.AdEventType.PAUSED -> videoState.paused.value = true
            AdEvent.AdEventType.TAPPED -> onInteraction()
            AdEvent.AdEventType.CLICKED -> adResponseListener.onAdResponse(AdResponse.Event.AdClicked)
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> onContentPauseRequested()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> onContentResumeRequested()
            // Cleanup clears requested and adsManager, so a later play() requests a fresh ad.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> cleanup()
            else -> { }
        }

        // Report the event back to libraries consumers.
        ImaAdEventTypes.convert(adEvent.type)?.let {
            adResponseListener.onAdResponse(AdResponse.Event.ImaAdEvent(it.name))
        }
    }

    private fun cleanup() {
        adsManager?.removeAdErrorListener(adErrorListener)
        adsManager?.removeAdEventListener(adEventListener)
        adsManager?.destroy()
        // A null manager sends play() down the reload path.
        adsManager = null

        // We set requested to false so the ad request can be redone.
        requested = false
    }

    fun cleanupAdsLoader() {
        adsLoader?.release()
        // A null loader makes requestAds() rebuild the player, callbacks and loader.
        adsLoader = null
        requested = false
    }

    fun onContentPauseRequested() {
        (adVideoContainer.parent as? ViewGroup)?.removeView(adVideoContainer)
        addView(adVideoContainer)
        videoState.inAd.value = true
        videoState.ended.value = false
    }

    fun onContentResumeRequested() {
        videoState.ended.value = true
        videoState.inAd.value = false
        removeView(adVideoContainer)
    }

    /** Play the advertisement, also regenerates it in case it is is null. */
    fun play() {
        adsManager?.let {
            // inAd is true mid-ad, so a paused ad is resumed rather than started again.
            if (videoState.inAd.value) it.resume()
            else it.start()
        } ?: run {
            cleanupAdsLoader()
            autoplay = true
            requestAds()
        }

        videoState.paused.value = false
        videoState.pausedBeforeDisappearing.value = false
    }

    /** Pause the current ad playback (if there is one). */
    private fun pause() {
        // Pausing only applies while an ad is showing; before or after the ad this does nothing.
        if (adsManager != null && videoState.inAd.value) adsManager!!.pause()
    }

    /** Pauses the ad of the component is not on screen. */
    fun onDisappear() {
        if (videoState.inAd.value) {
            pause()
            videoState.paused.value = true
            player.configureAudioFocus()
        }
    }

    fun userPause() {
        // Recording a user pause stops onAppear() from resuming playback.
        videoState.pausedBeforeDisappearing.value = true
        pause()
    }

    /**
     * Plays the ad again when the component appears, unless the user paused it before it
     * disappeared.
     */
    fun onAppear() {
        // Resumes only ads paused by onDisappear(), never ones the user paused.
        if (!videoState.pausedBeforeDisappearing.value && videoState.paused.value) {
            play()
            videoState.paused.value = false
            player.configureAudioFocus()
        }
    }

    /** Configures the audio focus. */
    override fun onResume(owner: LifecycleOwner) {
        player.configureAudioFocus()
    }

    /** Configures the audio focus. */
    override fun onPause(owner: LifecycleOwner) {
        player.configureAudioFocus()
    }

    /** Mutes the ad. */
    fun mute() {
        try {
            // The flag is set before the player call, so videoState.muted changes even if
            // player.mute() throws.
            videoState.muted.value = true
            player.mute()
            dispatchVolumeChange()
        } catch (exception: IllegalStateException) {
            warn("Can't mute the advertisement at this moment.", exception)
        }
    }

    /** Unmutes the ad. */
    fun unmute() {
        try {
            videoState.muted.value = false
            player.unmute()
            dispatchVolumeChange()
        } catch (exception: IllegalStateException) {
            warn("Can't unmute the advertisement at this moment.", exception)
        }
    }

    fun dispatchVolumeChange() {
        // Volume changes are reported only while an ad is showing.
        if (videoState.inAd.value) adResponseListener.onAdResponse(AdResponse.Event.ImaAdEvent("VOLUME_CHANGE"))
    }

    fun onInteraction() {
        // Each tap toggles the flag. A tap that turns it off does not cancel a pending reset.
        videoState.interacted.value = !videoState.interacted.value

        if (videoState.interacted.value) {
            // Cancelling restarts the timer, so the flag clears 3000 ms after the most recent tap
            // that turned it on.
            interactionJob?.cancel()
            interactionJob = CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    delay(3000L)
                    withContext(Dispatchers.Main) {
                        videoState.interacted.value = false
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates an internal instance of all _ImaManager_ classes needed to generate and control
         * the advertisements.
         *
         * @param context the android context. Mostly needed to initialize the SDK.
         * @param adResponseListener the callback you receive when an event of type
         * [AdResponse.Event] happens.
         * @param adTag The VAST ad response to play.
         * @param autoplay Whether the ad should automatically start playing once it is loaded.
         * @param muted Whether the ad should start muted.
         * @param lifecycle The parent component lifecycle to synch this manager with
         * the lifecycle of the parent context.
         */
        fun create(
            context: Context,
            adResponseListener: AdResponseListener,
            videoState: VideoState,
            adTag: String?,
            autoplay: Boolean,
            muted: Boolean,
            lifecycle: Lifecycle
        ) = ImaManager(context, adResponseListener, videoState, adTag, autoplay, muted, lifecycle)
    }
}
