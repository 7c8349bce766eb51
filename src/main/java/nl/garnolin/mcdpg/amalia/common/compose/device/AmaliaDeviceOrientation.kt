package nl.garnolin.mcdpg.amalia.common.compose.device

/**
 * The orientation of the device's screen.
 */
sealed interface AmaliaDeviceOrientation {
    data object Portrait : AmaliaDeviceOrientation
    data object Landscape : AmaliaDeviceOrientation
}
