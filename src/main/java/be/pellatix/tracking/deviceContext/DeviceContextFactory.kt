/*
 * Builds a DeviceContext from the init config type, the app and SDK version providers, and
 * DeviceInfo. DeviceInfo supplies the device type, system version and OS. The version providers
 * are parameters whose defaults are the provider objects, so callers can replace them.
 */
package be.pellatix.tracking.deviceContext

import android.content.Context
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.util.AppVersionProvider
import be.pellatix.tracking.util.SdkVersionProvider
import java.util.Locale

class DeviceContextFactory(
    private val deviceInfo: DeviceInfo
) {
    fun create(
        context: Context,
        initConfigType: InitConfigType,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider
    ): DeviceContext {
        // Locale.ROOT keeps the lowercasing independent of the device language; under a Turkish
        // locale, for example, "I" would otherwise become a dotless "ı".
        val configType = initConfigType.name.lowercase(Locale.ROOT)
        val currentAppVersion: String = appVersionProvider.version(context)
        val currentSdkVersion = sdkVersionProvider.version()
        // The device type needs the context, while the system version and OS are read without it.
        val deviceType = deviceInfo.type(context)
        val systemVersion = deviceInfo.systemVersion
        val osType = deviceInfo.os
        return DeviceContext(
            configType = configType,
            currentAppVersion = currentAppVersion,
            currentSdkVersion = currentSdkVersion,
            deviceType = deviceType,
            systemVersion = systemVersion,
            osType = osType
        )
    }
}
