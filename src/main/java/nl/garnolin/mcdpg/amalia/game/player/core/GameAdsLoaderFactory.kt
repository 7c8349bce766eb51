/*
 * Builds IMA ads loaders that report to the given listeners. Each loader takes its timeout and
 * redirect limit from the app's ad settings and its language from the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context

import androidx.media3.exoplayer.ima.ImaAdsLoader

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class GameAdsLoaderFactory(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider,
) {
    /**
     * Fetched once at construction and reused for every loader this factory builds.
     */
    private val adSettings = adSettingsProvider.adSettings
    fun create(
        eventListener: AdEvent.AdEventListener,
        errorListener: AdErrorEvent.AdErrorListener
    ): ImaAdsLoader {
        return ImaAdsLoader.Builder(context)
            .setAdEventListener(eventListener)
            .setAdErrorListener(errorListener)
            .setVastLoadTimeoutMs(adSettings.loadVideoTimeout.toInt())
            .setImaSdkSettings(createSdkSettings())
            .build()
    }

    /**
     * Creates a fresh settings object per loader, filled with the SDK language and the redirect
     * limit.
     */
    fun createSdkSettings(): ImaSdkSettings {
        val imaSettings = sdkFactory.createImaSdkSettings()
        imaSettings.language = sdkSettings.language
        imaSettings.maxRedirects = adSettings.maxRedirects

        return imaSettings
    }
}
