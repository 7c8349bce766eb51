/*
 * Chooses the overlay presentation from the device hardware: fullscreen on tablet-sized devices,
 * otherwise a bottom sheet.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui.style

import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

class AmaliaOverlayStyleFactory(private val hardwareInfo: HardwareInfo) {
    /**
     * isDraggable only affects the bottom sheet and is ignored on tablet-sized devices.
     */
    fun getTabletAwareStyle(
        isDraggable: Boolean
    ): AmaliaOverlayStyle = if (hardwareInfo.isTabletSize) AmaliaOverlayStyle.Fullscreen else AmaliaOverlayStyle.BottomSheet(isDraggable = isDraggable)
}
