/*
 * Reports the OS version, SDK level, device maker and model, package name and app version as a
 * map.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.content.Context
import android.os.Build

/**
 * The platform facts sent along with the SDK's log reports: OS, device and the host app.
 */
public class PlatformLogDataProvider(private val context: Context) {

    /**
     * The map is built again on every read.
     */
    public val log: Map<String, Any>
        get() = mapOf(
            "platform" to "android",
            "osVersion" to Build.VERSION.RELEASE.orEmpty(),
            "sdkInt" to Build.VERSION.SDK_INT,
            "deviceManufacturer" to Build.MANUFACTURER.orEmpty(),
            "deviceModel" to Build.MODEL.orEmpty(),
            "appPackage" to context.packageName,
            "appVersion" to appVersion(),
        )

    /**
     * A missing versionName, or any exception from the lookup, gives an empty string.
     */
    private fun appVersion(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: Exception) {
        ""
    }
}
