/*
 * Reports the OS version, model and manufacturer through injectable readers that default to
 * android.os.Build values. It also classifies the device as tv, tablet or phone from the context's
 * UI mode and screen configuration.
 */
package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.Context.UI_MODE_SERVICE
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.os.Build

class DeviceHelper(
    private val sdkVersionReader: () -> String = { Build.VERSION.SDK_INT.toString() },
    private val modelReader: () -> String = { Build.MODEL },
    private val manufacturerReader: () -> String = { Build.MANUFACTURER }
) {
    fun systemVersion(): String = sdkVersionReader()

    fun model(): String = modelReader()

    fun manufacturer(): String = manufacturerReader()

    fun os(): String = "ANDROID"

    // TV is checked first, so a television with a wide screen still reports tv rather than tablet.
    fun type(context: Context): String = when {
        isTv(context) -> "tv"
        isTablet(context) -> "tablet"
        else -> "phone"
    }

    // A smallest width of 600dp counts as a tablet, while 599dp falls through to phone.
    @Suppress("MagicNumber")
    private fun isTablet(context: Context) =
        context.resources.configuration.smallestScreenWidthDp >= 600

    private fun isTv(context: Context) =
        (context.getSystemService(UI_MODE_SERVICE) as UiModeManager).currentModeType == UI_MODE_TYPE_TELEVISION
}
