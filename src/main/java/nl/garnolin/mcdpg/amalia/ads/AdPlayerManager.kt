package nl.garnolin.mcdpg.amalia.ads

import kotlin.properties.Delegates

import nl.garnolin.mcdpg.amalia.ads.provider.IAdsProvider
import nl.garnolin.mcdpg.amalia.ads.provider.ImaAdsProvider
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.stack.AdViewStackManager
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.state.AdState

/**
 * Ad player manager for the ads
 */
class AdPlayerManager(val playerManager: PlayerManager, monitor: Monitor) {

    val adStackManager: AdViewStackManager = AdViewStackManager(playerManager, monitor)

    /**
     * Currently acquired or playing ad.
     */
    private var ad: Ad? = null

    /**
     * Boolean to know if an ad has been requested and has been unavailable
     */
    var adUnavailable = false

    /**
     * Holds at most one deferred call. Each later deferral replaces the earlier one, and it runs
     * only when a provider is first assigned.
     */
    internal var pendingAdProviderAction: ((IAdsProvider) -> Unit)? = null

    /**
     * Current active ad provider; a pending action is run once a provider is set where none was before
     */
    var adProvider: IAdsProvider? by Delegates.observable<IAdsProvider?>(null) { _, previous, current ->
        if (previous == null && current != null) {
            pendingAdProviderAction?.invoke(current)
            // Cleared after running, so a deferred call fires once and is not replayed when a
            // later provider is assigned.
            pendingAdProviderAction = null
        }
    }

    /**
     * Pending volume to send to [adProvider] after on [prepare]
     */
    private var pendingVolume: Float = 1.0f

    private val adFetcher = AdFetcher(this)

    /**
     * Attempts to play an ad
     */
    fun maybePlay() {
        // Once an ad is known to be unavailable, content plays directly until setAd receives a
        // non-null ad.
        if (adUnavailable) {
            playerManager.playContent()
            return
        }

        playerManager.timeLastUsed = System.currentTimeMillis()

        if (this.ad == null) {
            this.adFetcher.fetch(this.playerManager.src)
        } else {
            when (playerManager.adState) {
                is AdState.Idle -> {
                    this.prepare()
                }

                is AdState.Fetching,
                is AdState.Buffering,
                is AdState.Ready -> {
                    this.adProvider?.play()
                }

                is AdState.Error,
                is AdState.Completed -> {
                    this.playerManager.playContent()
                }

                else -> {
                    //This shouldn't happen
                }
            }
        }
    }

    /**
     * Attempts to pause an ad
     */
    fun pause() {
        when (this.playerManager.adState) {
            is AdState.Fetching,
            is AdState.Buffering,
            is AdState.Ready -> {
                adProvider?.pause() ?: run { pendingAdProviderAction = { it.pause() } }
            }
            is AdState.Error,
            is AdState.Idle,
            is AdState.Completed -> {
                this.playerManager.pauseContent()
            }
        }
    }

    /**
     * Functions that performs all needed tasks to have the ad provider ready with the ad
     */
    fun prepare() {
        when (ad) {
            is Ad.Target,
            is Ad.Url -> {
                val adsProvider = ImaAdsProvider(playerManager).apply {
                    adTag = this@AdPlayerManager.ad
                    prepare()
                    // Applies the last requested volume, so a setVolume call made before any
                    // provider existed still takes effect.
                    setVolume(pendingVolume)
                    bind()
                }
                // If a release was deferred, this assignment runs it at once, which releases this
                // provider and sets the field back to null.
                adProvider = adsProvider
            }

            else -> {
                // Any ad that is neither Target nor Url, including null, counts as an ad error,
                // and content plays instead.
                playerManager.stateMachine.onAdErrorEvent(null)
                playerManager.playContent()
            }
        }
    }

    fun stop() {
        this.release()
    }

    /**
     * Marks the app as entering background
     */
    fun onAppEnteredBackground() {
        adProvider?.onEnteredBackground() ?: run { pendingAdProviderAction = { it.onEnteredBackground() } }
    }

    /**
     * Marks the app as entering foreground
     */
    fun onAppEnteredForeground() {
        adProvider?.onEnteredForeground() ?: run { pendingAdProviderAction = { it.onEnteredForeground() } }
    }

    /**
     * Provides the current position of the ad playing
     */
    fun getPosition(): Long {
        // Returns 0 while no provider is set.
        return adProvider?.position ?: 0L
    }

    /**
     * Provides the current duration of the ad playing
     */
    fun getLength(): Long {
        return adProvider?.length ?: 0L
    }

    /**
     * Sets the volume of the ad player
     */
    fun setVolume(volume: Float) {
        this.pendingVolume = volume
        this.adProvider?.setVolume(volume)
    }

    /**
     * Set the new ad
     */
    fun setAd(value: Ad?) {
        this.ad = value
        if (value != null) {
            // Only a non-null ad clears the flag, so releasing (setAd(null)) keeps an earlier
            // unavailable state.
            adUnavailable = false
        }
    }

    /**
     * Release the ad on current provider
     */
    private fun releaseAdProvider(adProvider: IAdsProvider) {
        adProvider.release(true)
        playerManager.stateMachine.onAdStopped()
        setAd(null)
        this.adProvider = null
    }

    /**
     * Release the ad player manager
     */
    fun release() {
        // With no provider yet, the release is deferred until one is assigned and replaces any
        // pending pause or background call.
        adProvider?.let(::releaseAdProvider) ?: run { pendingAdProviderAction = ::releaseAdProvider }
    }

    /**
     * Binds the provider
     */
    fun bind() {
        this.adProvider?.bind()
    }


    /**
     * Factory for the AdPlayerManager
     */
    class Factory(
        private val monitor: Monitor,
    ) {
        /**
         * Factory method for creating a new ad player manager
         */
        fun create(
            playerManager: PlayerManager,
        ): AdPlayerManager {
            return AdPlayerManager(
                playerManager = playerManager,
                monitor = monitor,
            )
        }
    }
}
