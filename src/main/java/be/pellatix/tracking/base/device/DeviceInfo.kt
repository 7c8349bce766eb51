package be.pellatix.tracking.base.device

import android.content.Context

/**
 * This class provides information related to the user's device.
 *
 * @property deviceHelper A utility to gather device-related information.
 */
class DeviceInfo(
    private val deviceHelper: DeviceHelper = DeviceHelper()
) {

    /**
     * The system version of the device.
     */
    val systemVersion: String
        get() = deviceHelper.systemVersion()

    /**
     * The operating system of the device.
     */
    val os = deviceHelper.os()

    /**
     * The user agent string of the device.
     */
    val userAgent = deviceHelper.userAgent()

    /**
     * Returns the type of the device, such as "tv", "tablet", or "phone".
     *
     * @param context The Android Context.
     * @return A string representing the device type.
     */
    fun type(context: Context): String {
        // This is recomputed on every call with the given context, unlike os and userAgent, which
        // are read once when this object is built.
        return deviceHelper.type(context)
    }
}
