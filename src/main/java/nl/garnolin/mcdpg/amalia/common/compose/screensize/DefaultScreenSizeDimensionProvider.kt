/*
 * Works out a screen size category from the hardware's screen size in dp and the current
 * orientation, and reports that orientation. In portrait the shorter side is measured and in
 * landscape the longer one; the category calculator then maps that width to a category. The
 * category is worked out once, on first access, with the orientation at that moment, while the
 * orientation is read fresh from the configuration on every access.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Default implementation that [ScreenSizeDimensionProvider]
 * @param context Context to retrieve configuration from
 * @param hardwareInfo Implementation instance of [HardwareInfo] to retrieve device specs from.
 * @param screenSizeCategoryCalculator Calculates which [ScreenSizeCategory] to return
 * @param dimensionCalculator Calculate dimensions to return
 */
internal class DefaultScreenSizeDimensionProvider(
    private val context: Context,
    private val hardwareInfo: HardwareInfo,
    private val screenSizeCategoryCalculator: ScreenSizeCategoryCalculator,
    private val dimensionCalculator: ScreenSizeDimensionCalculator,
) : ScreenSizeDimensionProvider {
    /**
     * Lazy, so a later rotation does not change the category once it has been read.
     */
    override val currentScreenSize: ScreenSizeCategory by lazy { calculateScreenSizeCategory() }

    private val isTablet: Boolean by lazy { hardwareInfo.isTabletSize }

    fun calculateScreenSizeCategory(): ScreenSizeCategory {
        // Example: on a 400 x 800 dp screen, portrait gives 400 dp (Small) and landscape gives 800
        // dp, which the calculator puts in Large (768 up to 1024).
        val swDp = min(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp).let { minPx ->
            when (orientation) {
                Orientation.Portrait -> minPx
                Orientation.Landscape -> max(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)
            }
        }

        // The calculator throws for a negative width, since its ranges start at 0 dp.
        return screenSizeCategoryCalculator.calculate(swDp)
    }

    override val orientation: Orientation
        get() {
            // Any other configuration value, such as undefined, falls back to portrait.
            return when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
                Configuration.ORIENTATION_LANDSCAPE -> Orientation.Landscape
                else -> Orientation.Portrait //Default
            }
        }
}
