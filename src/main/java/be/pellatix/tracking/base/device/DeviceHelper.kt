package be.pellatix.tracking.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * This class provides access to helper properties related to the device and its environment.
 *
 * @property buildWrapper A helper to interact with Android's Build API.
 * @property systemWrapper A helper to interact with various System-level calls.
 */
class DeviceHelper(
    private val buildWrapper: BuildWrapper = BuildWrapper(),
    private val systemWrapper: SystemWrapper = SystemWrapper()
) {

    /**
     * @return The system version of the device.
     */
    fun systemVersion(): String {
        return buildWrapper.sdkVersion
    }

    /**
     * @return The OS. Used for tracking.
     */
    fun os(): String {
        return OS
    }

    /**
     * @return The user agent for the device.
     */
    fun userAgent(): String {
        // Falls back to an empty string when the http.agent property is unset.
        return systemWrapper.userAgent ?: ""
    }

    /**
     * Determines the type of the device.
     *
     * @param context The Android Context.
     * @return TV, tablet or phone. Used for tracking
     * @see isTv
     * @see isTablet
     */
    fun type(context: Context): String {
        // Order matters: a TV with a smallest width of 600dp or more would otherwise be reported
        // as a tablet.
        return when {
            isTv(context) -> TV
            isTablet(context) -> TABLET
            else -> PHONE
        }
    }

    /**
     * Checks if the device is a tablet based on its screen dimensions.
     *
     * @param context The Android Context.
     * @return True if the device is a tablet, false otherwise.
     */
    fun isTablet(context: Context): Boolean {
        // Matches the sw600dp resource qualifier: a smallest width of 600 counts as tablet, while
        // 599 counts as phone.
        val sw600dp = 600
        val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp
        return smallestScreenWidthDp >= sw600dp
    }

    /**
     * Checks if the device is a TV.
     *
     * @param context The Android Context.
     * @return True if the device is a TV, false otherwise.
     */
    fun isTv(context: Context): Boolean {
        // The cast throws if getSystemService returns null for this service.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    companion object {
        /**
         * These strings are sent as tracking values, so renaming them changes the reported data.
         */
        private const val OS = "ANDROID"
        private const val PHONE = "phone"
        private const val TABLET = "tablet"
        private const val TV = "tv"
    }
}
