/*
 * Reports device details from a Context: screen size in pixels is read from the default display on
 * every access, while the tablet and TV checks are computed once, lazily, and cached.
 */
package nl.garnolin.mcdpg.amalia.util.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.Size
import android.view.Display.DEFAULT_DISPLAY
import androidx.core.hardware.display.DisplayManagerCompat
import nl.garnolin.mcdpg.amalia.util.R

/**
 * This class can be used to provide hardware specific details for the device.
 */
class HardwareInfo(private val context: Context) {

    /**
     * Retrieve the full screen size in pixels.
     */
    val screenSizePx: Size get() = getScreenSizePx(context)

    /**
     * Whether the device has a tablet-sized screen.
     */
    val isTabletSize: Boolean by lazy { isTabletSize(context) }

    private fun getScreenSizePx(context: Context): Size {
        val display = DisplayManagerCompat.getInstance(context).getDisplay(DEFAULT_DISPLAY)
        // Fails with IllegalStateException when the default display cannot be found.
        checkNotNull(display) { "Expected display is missing." }

        // Metrics come from a context built for that display rather than from the passed context's
        // own resources.
        val displayMetrics = context.createDisplayContext(display).resources.displayMetrics
        return Size(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
        )
    }

    /**
     * Taken from a boolean resource, not measured from the screen.
     */
    private fun isTabletSize(context: Context) = context.resources.getBoolean(R.bool.is_tablet)

    private fun isTvHardware(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // True only when the current UI mode type is television.
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    private val isTv: Boolean by lazy { isTvHardware(context) }
}
