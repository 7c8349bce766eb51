/*
 * Reads the current Configuration, reduces it to an AmaliaDeviceInfo and exposes it to content
 * through LocalAmaliaDeviceInfo. Composables under this provider read device info from there.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation.Landscape
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation.Portrait

@Composable
fun AmaliaDeviceInfoProvider(content: @Composable () -> Unit) {
    val config = LocalConfiguration.current
    // Every value other than ORIENTATION_LANDSCAPE, including undefined, becomes Portrait.
    val orientation: AmaliaDeviceOrientation = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Landscape
    } else {
        Portrait
    }

    val minTabletWidthInDp = 600
    // The smallest width ignores rotation, so a 411dp-wide phone stays false in landscape while an
    // 800dp panel is true.
    val isTablet = config.smallestScreenWidthDp >= minTabletWidthInDp

    val deviceInfo = AmaliaDeviceInfo(
        orientation = orientation,
        isTablet = isTablet
    )

    CompositionLocalProvider(
        LocalAmaliaDeviceInfo provides deviceInfo
    ) {
        content()
    }
}
