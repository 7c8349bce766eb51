/*
 * Bridges the IMA SDK to an ExoPlayer-based player. The constructor builds the ad display
 * container over the controls' ad view, an ExoAdPlayer that draws to a TextureView, and an ads
 * loader. init(player) then requests ads for the tag stored by setAdUri, so setAdUri must run
 * first. Once IMA delivers an ads manager, its events drive shared flags (playing, showing,
 * loading), the visibility of the ad surface, pausing and resuming content, and callbacks to every
 * registered AdsListener; cue points track the ad breaks still pending.
 */
package com.pellatix.videoplayer.player.ima

import android.content.Context
import android.net.Uri
import android.view.TextureView
import android.view.View

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.pellatix.videoplayer.player.ExoPlayerImaImpl
import com.pellatix.videoplayer.player.ExoPlayerImpl

/**
 * This class is a wrapper around the Google IMA Framework
 */
class GoogleIMAAdsProvider(
    private val context: Context,
    player: ExoPlayerImaImpl,
    private var adTextureView: TextureView?,
    private var startMuted: Boolean
): AdsProvider, VideoAdPlayer.VideoAdPlayerCallback {

    /**
     * Replaced by init with the player it receives; outside code can read it but not assign it.
     */
    var player: ExoPlayerImaImpl = player
        private set

    override fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Swaps the surface in the ad player, then syncs visibility with whether an ad is showing, so
     * a surface swapped mid-ad stays visible and one swapped between ads stays hidden.
     */
    fun updateAdTextureView(tv: TextureView) {
        this.adTextureView = tv
        adPlayer?.updateTextureView(tv)
        adTextureView?.visibility = if(isShowingAnAd()) View.VISIBLE else View.GONE
    }

    fun setPlaying(isPlaying: Boolean) {
        playing = isPlaying
    }

    override fun isMuted(): Boolean {
        return muted
    }

    /**
     * Listeners hear only real changes: two volume callbacks of 0 in a row give a single
     * onAdMute(true).
     */
    private fun setMuted(value: Boolean){
        val previousStatus = isMuted()
        muted = value
        if(value == previousStatus) return
        listeners.forEach {
            it.onAdMute(value)
        }
    }

    override fun isLoadingAd(): Boolean {
        return loadingAd
    }

    private fun setLoadingAd(value: Boolean){
        loadingAd = value
    }

    override fun isShowingAnAd(): Boolean {
        return showingAnAd
    }

    private fun setShowingAnAd(value: Boolean) {
        showingAnAd = value
        // The ad surface and the controls are only shown while an ad is showing
        if(isShowingAnAd()){
            adTextureView?.visibility = View.VISIBLE
            player.controls?.show()
        }else{
            adTextureView?.visibility = View.GONE
            player.controls?.hide()
        }
    }

    /**
     * Set both by IMA ad events and by the VideoAdPlayer callbacks below, so whichever of them
     * arrives last decides the value.
     */
    private var playing: Boolean = false
    private var muted: Boolean = false
    private var loadingAd: Boolean = false
    private var showingAnAd: Boolean = false
    private var isReady: Boolean = false

    /**
     * A set, so adding the same listener twice still gives it one callback per event.
     */
    internal val listeners = mutableSetOf<AdsProvider.AdsListener>()

    /**
     * Stays null until setAdUri runs; init copies it into the ads request.
     */
    private var currentAdTag: String? = null

    private val sdkFactory = ImaSdkFactory.getInstance()
    private var adDisplayContainer: AdDisplayContainer? = null
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var adPlayer: ExoAdPlayer? = null

    /**
     * Break offsets in seconds that are 1.0 or later, so pre-rolls and the -1.0 post-roll marker
     * are dropped; a break is removed once its content resume arrives.
     */
    var cuePoints: DoubleArray = doubleArrayOf()
        private set
    /**
     * The unfiltered offsets, indexed by pod index when a finished break is removed from
     * cuePoints.
     */
    var originalCuePoints: DoubleArray = doubleArrayOf()
        private set
    /**
     * -1 while no break is active; set from the pod index when content pauses for a break.
     */
    var currentAdBreakIndex = -1
        private set

    /**
     * Receives events from the ads manager once onAdsManagerLoaded has registered it.
     */
    private val adListener = AdEvent.AdEventListener { adEvent ->
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                logEvent("AdEventType.LOADED")
                // IMA returns Float offsets, converted to doubles; the list is empty if there is
                // no manager. Example: [0.0, 30.0, -1.0] gives cuePoints [30.0].
                originalCuePoints = adsManager?.adCuePoints?.map { it.toDouble() }?.toDoubleArray() ?: doubleArrayOf()
                cuePoints = originalCuePoints.filter { it >= 1.0 }.toDoubleArray()

                // Starts the first ad as soon as loading ends, which is why the flags below mark
                // an ad as showing.
                adsManager?.start()

                setPlaying(true)
                setShowingAnAd(true)
                setLoadingAd(false)
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                logEvent("AdEventType.PAUSE_REQUESTED")
                setShowingAnAd(true)
                this.player?.setPlaybackState(false)
                // Kept until content resumes, so later events in the same break report the same
                // index.
                currentAdBreakIndex = adEvent.ad.adPodInfo.podIndex
                listeners.forEach {
                    it.onAdBreakStarted(
                        currentAdBreakIndex.toString(),
                        adEvent.ad.adPodInfo.timeOffset,
                        adsManager?.adProgressInfo?.adBreakDuration ?: -1.0,
                        adEvent.ad.adPodInfo.totalAds,
                        currentAdBreakType
                    )
                }
            }
            AdEvent.AdEventType.STARTED -> {
                logEvent("AdEventType.STARTED")
                setPlaying(true)
                setLoadingAd(false)
                listeners.forEach {
                    it.onAdStarted(adEvent.ad.adId, currentAdBreakIndex.toString(), adEvent.ad.duration)
                }
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                logEvent("AdEventType.ADPROGRESS")
            }
            AdEvent.AdEventType.RESUMED -> {
                logEvent("AdEventType.RESUMED")
                setPlaying(true)
                setLoadingAd(false)
                listeners.forEach { it.onAdPlaybackStateChanged(isPlaying()) }
            }
            AdEvent.AdEventType.PAUSED -> {
                logEvent("AdEventType.PAUSED")
                setPlaying(false)
                listeners.forEach { it.onAdPlaybackStateChanged(isPlaying()) }
            }
            AdEvent.AdEventType.COMPLETED -> {
                logEvent("AdEventType.COMPLETED")
                setShowingAnAd(false)
                setPlaying(false)
                setLoadingAd(false)
                listeners.forEach { it.onAdEnded(adEvent.ad.adId, currentAdBreakIndex.toString()) }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                logEvent("AdEventType.CONTENT_RESUME_REQUESTED")
                setPlaying(false)
                setLoadingAd(false)
                setShowingAnAd(false)
                this.player?.let{
                    listeners.forEach { it.onAdBreakEnded(currentAdBreakIndex.toString()) }
                    // Removes the finished break by matching its value in originalCuePoints.
                    // Example: originals [0.0, 30.0, 60.0] and index 1 remove 30.0. Index -1 gives
                    // null, so nothing is removed.
                    cuePoints = cuePoints.filter { it != originalCuePoints.getOrNull(currentAdBreakIndex) }.toDoubleArray()
                    // Reset before content resumes so no later event reports the old break.
                    currentAdBreakIndex = -1
                    it.setPlaybackState(true)
                }
            }
            AdEvent.AdEventType.CLICKED -> {
                logEvent("AdEventType.CLICKED")
                setPlaying(false)
                setLoadingAd(false)
                listeners.forEach {
                    it.onAdLearnMoreClicked(adEvent.ad.adId, currentAdBreakIndex.toString(), "")
                }
            }
            AdEvent.AdEventType.SKIPPED -> {
                logEvent("AdEventType.SKIPPED")
                setPlaying(false)
                setLoadingAd(false)
                listeners.forEach { it.onAdSkipped(adEvent.ad.adId, currentAdBreakIndex.toString()) }
            }
            // After this the ads manager and ad player are null, so calls made through them do
            // nothing.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("AdEventType.ALL_ADS_COMPLETED")
                release()
            }
            // No ad will play for this break, so content resumes instead of waiting.
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                logEvent("AdEventType.AD_BREAK_FETCH_ERROR")
                setLoadingAd(false)
                setPlaying(false)
                setShowingAnAd(false)
                this.player.setPlaybackState(true)
            }
            else -> Unit
        }
    }

    /**
     * Registered on both the loader and the manager; any ad error clears the ad state and resumes
     * content.
     */
    private val adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        this.player?.let {
            logEvent("Ad Error Listener trigger (${adErrorEvent.error})")
            setLoadingAd(false)
            setPlaying(false)
            setShowingAnAd(false)
            it.setPlaybackState(true)
        }
    }

    /**
     * Wiring happens only when controls exist and provide a container; otherwise adsLoader stays
     * null and requestAds in init does nothing.
     */
    init {
        player.controls?.let { controls ->
            controls.provideAdContainer()?.let { container ->
                val imaSdkSettings = sdkFactory.createImaSdkSettings()

                player.let {
                    adPlayer = ExoAdPlayer(context = context, textureView = adTextureView, startMuted = startMuted)
                    // Playback callbacks from the ad player arrive in the VideoAdPlayerCallback
                    // methods at the end of this class.
                    adPlayer?.addCallback(this)
                }

                adDisplayContainer = ImaSdkFactory.getInstance().createAdDisplayContainer()
                adDisplayContainer?.adContainer = container
                // IMA plays ad media through this ExoAdPlayer.
                adDisplayContainer?.player = adPlayer

                //Adding obstruction
                player.controls?.provideFriendlyObstructions()?.forEach { friendlyObstruction ->
                    adDisplayContainer?.registerFriendlyObstruction(friendlyObstruction)
                }

                // The loader is bound to the display container, so the ads it loads render in the
                // controls' container.
                adsLoader = sdkFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer)
                adsLoader?.addAdErrorListener(adErrorListener)
                adsLoader?.addAdsLoadedListener(object : AdsLoader.AdsLoadedListener {
                    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
                        isReady = true

                        val adsManager = event.adsManager.apply {
                            addAdErrorListener(adErrorListener)
                            addAdEventListener(adListener)

                            val settings = sdkFactory.createAdsRenderingSettings().apply {
                                // An empty set asks IMA to draw none of its own UI elements over
                                // the ad.
                                uiElements = setOf()
                            }

                            // Initializing the manager leads to the LOADED event, whose handler
                            // starts playback.
                            init(settings)
                        }

                        // Stored in the field so play, pause, release and the event handlers can
                        // reach it.
                        this@GoogleIMAAdsProvider.adsManager = adsManager
                    }
                })

            }


        }
    }

    override fun setAdUri(uri: Uri) {
        currentAdTag = uri.toString()
    }

    /**
     * The player passed in must be an ExoPlayerImaImpl, or the cast throws. It reports content
     * progress to IMA so IMA can decide when a break is due.
     */
    override fun init(player: ExoPlayerImpl): Boolean {
        this.player = player as ExoPlayerImaImpl
        val adsRequest = sdkFactory.createAdsRequest()

        adsRequest.adTagUrl = currentAdTag
        adsRequest.contentProgressProvider = object: ContentProgressProvider {
            override fun getContentProgress(): VideoProgressUpdate {
                // While an ad plays or the content player is not ready, IMA is told no time is
                // known.
                if (isShowingAnAd() || !player.isReady) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                }
                // Both values are in milliseconds, as read from the underlying player.
                return VideoProgressUpdate(player.player.currentPosition, player.player.duration)
            }
        }

        setLoadingAd(true)
        adsLoader?.requestAds(adsRequest)

        // Returns true whether or not the request was sent.
        return true
    }

    override fun play() {
        adsManager?.resume()
        setPlaying(true)
    }

    override fun pause() {
        adsManager?.pause()
        setPlaying(false)
    }

    override fun addListener(listener: AdsProvider.AdsListener) {
        listeners.add(listener)
    }

    /**
     * The ad player is released and the manager destroyed before the callback is removed; the
     * loader and its listeners stay registered.
     */
    override fun release(){
        adPlayer?.release()
        adsManager?.destroy()
        adsManager = null
        adPlayer?.removeCallback(this)
        adPlayer = null
    }

    override fun setIsMuted(isMuted: Boolean) {
        // During an ad the mute goes straight to the ad player.
        if(isShowingAnAd()){
            adPlayer?.setIsMuted(isMuted)
        }else{
            // Outside an ad, only the volume is set for the next ad: 0 for a mute, 1 for an
            // unmute.
            adPlayer?.currentVolume = (if (isMuted) 0f else 1f)
        }
    }

    /**
     * Classifies the current ad by its offset in seconds. Example: 0.0 is PREROLL, 30.0 with a
     * 600000 ms duration is MIDROLL, and -1.0 is POSTROLL. 1.0 counts as PREROLL because the first
     * range is checked first. A negative duration counts as unbounded. The result is null when no
     * ad is current.
     */
    val currentAdBreakType: AdsProvider.AdType?
        get() {
            return adsManager?.currentAd?.adPodInfo?.timeOffset?.let { timeOffset ->
                when {
                    timeOffset in 0.0..1.0 -> AdsProvider.AdType.PREROLL
                    timeOffset in 1.0..player?.player?.duration!!.let { if (it < 0) Double.MAX_VALUE else it / 1000.0 } -> AdsProvider.AdType.MIDROLL
                    else -> AdsProvider.AdType.POSTROLL
                }
            }
        }

    fun logEvent(event: String, exception: Exception? = null){
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo?, valueIn: Int) {
        // Any nonzero volume counts as unmuted.
        setMuted(valueIn == 0)
    }

    override fun onResume(adMediaInfo: AdMediaInfo?) {
        setPlaying(true)
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo?) {
        setPlaying(true)
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo?, videoProgressUpdate: VideoProgressUpdate?) {
        setPlaying(true)
    }

    override fun onError(adMediaInfo: AdMediaInfo?) {
        setPlaying(false)
    }

    override fun onEnded(adMediaInfo: AdMediaInfo?) {
        setPlaying(false)
    }

    override fun onPause(adMediaInfo: AdMediaInfo?) {
        setPlaying(false)
    }

    override fun onPlay(adMediaInfo: AdMediaInfo?) {
        setPlaying(true)
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo?) {}

    override fun onContentComplete() {}
}
