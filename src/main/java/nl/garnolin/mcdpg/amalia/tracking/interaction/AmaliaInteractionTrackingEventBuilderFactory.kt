package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Holds only the hardware info; it declares no members of its own.
 */
internal class AmaliaInteractionTrackingEventBuilderFactory(
    private val hardwareInfo: HardwareInfo,
)
