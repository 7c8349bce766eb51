/*
 * Builds the init-config request from the device, app and SDK version data, and adds a sampling
 * fraction that is generated once and then read back from the cache manager. build delegates the
 * fraction to getOrGenerateFraction, which keys it under KEY_FRACTION, so later calls reuse the
 * first value instead of drawing a new one.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.base.Device
import be.pellatix.advertising.banner.base.cache.CacheManager
import be.pellatix.advertising.banner.base.extensions.roundToDecimals
import be.pellatix.advertising.banner.base.util.SdkVersionProvider
import be.pellatix.advertising.banner.builder.util.AppVersionProvider
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random

internal object InitConfigRequestBuilder {

    fun build(
        context: Context,
        device: Device,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider,
        cacheManager: CacheManager = CacheManager(context),
    ) = InitConfigRequest(
        sdkVersion = sdkVersionProvider.version,
        appVersion = appVersionProvider.version(context),
        osVersion = device.systemVersion,
        os = device.os,
        deviceType = device.type(context),
        deviceModel = device.model,
        fraction = getOrGenerateFraction(cacheManager)
    )

    fun getOrGenerateFraction(
        manager: CacheManager,
        roundToDecimals: Int = 4
    ): Double {
        // A stored value is passed through roundToDecimals with the same digit count and widened
        // to Double; a missing entry leaves null, which triggers generation below.
        val fraction = manager.get(KEY_FRACTION)
            ?.roundToDecimals(roundToDecimals)
            ?.toDouble()
        val factor = 10.0.pow(roundToDecimals)
        // Random.nextDouble() is in [0, 1), so the result lies in [0.0, 1.0], e.g. 0.123456 *
        // 10000 = 1234.56 rounds to 1235, giving 0.1235; it is saved as Float for later reads.
        return fraction ?: ((Random.nextDouble() * factor).roundToLong() / factor).also {
            manager.save(KEY_FRACTION, it.toFloat())
        }
    }

    private const val KEY_FRACTION = "advertising_config_fraction"
}
