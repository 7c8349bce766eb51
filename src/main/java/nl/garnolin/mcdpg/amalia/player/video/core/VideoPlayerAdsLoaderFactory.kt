package nl.garnolin.mcdpg.amalia.player.video.core

import android.content.Context

import androidx.media3.exoplayer.ima.ImaAdsLoader

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettings
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Factory responsible for instantiating instances of ImaAdsLoader.
 *
 * @param context The context used for creating the ImaAdsLoader instance.
 * @param sdkFactory The factory used for creating [ImaSdkSettings] used to configure ImaAdsLoader.
 * @param sdkSettings Configuration of the Amalia SDK.
 * @param adSettingsProvider Provider of the ad settings.
 */
@Suppress("UnsafeOptInUsageError")
internal class VideoPlayerAdsLoaderFactory(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider,
) {
    /**
     * Read once at construction, so later changes from the provider do not reach this factory.
     */
    private val adSettings: AdSettings = adSettingsProvider.adSettings

    /**
     * Create a new [ImaAdsLoader] instance for playing ads.
     *
     * @param eventListener The event listener to be used.
     * @param errorListener The error listener to be used.
     * @return A new instance of ImaAdsLoader.
     */
    fun create(eventListener: AdEvent.AdEventListener, errorListener: AdErrorEvent.AdErrorListener): ImaAdsLoader {
        // Each call returns a new loader. Its listeners are fixed at build time and cannot be
        // swapped afterwards.
        return ImaAdsLoader.Builder(context)
            .setAdEventListener(eventListener)
            .setAdErrorListener(errorListener)
            // Fixed timeout for loading VAST responses.
            .setVastLoadTimeoutMs(adSettings.loadVideoTimeout.toInt())
            .setImaSdkSettings(createSdkSettings())
            .build()
    }

    /**
     * Each call creates new IMA settings. The language comes from the SDK settings and the
     * redirect limit comes from the ad settings.
     */
    fun createSdkSettings(): ImaSdkSettings {
        return sdkFactory.createImaSdkSettings().apply {
            language = sdkSettings.language
            maxRedirects = adSettings.maxRedirects
        }
    }
}
