/*
 * Records one device snapshot, orientation and tablet flag, and derives convenience booleans from
 * them.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation.Landscape
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation.Portrait

@Immutable
@Keep
data class AmaliaDeviceInfo(
    val orientation: AmaliaDeviceOrientation,
    val isTablet: Boolean
) {
    /**
     * These are computed once at construction and are not part of equals, hashCode or toString.
     */
    val isLandscape: Boolean = orientation == Landscape
    val isPortrait: Boolean = orientation == Portrait
    val isPhone: Boolean = !isTablet
}
