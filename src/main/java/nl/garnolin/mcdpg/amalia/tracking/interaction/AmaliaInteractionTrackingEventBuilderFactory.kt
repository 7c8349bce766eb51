package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Holds only the hardware info; [create] starts an interaction event of the older podcast player,
 * labelled when a label is given.
 */
internal class AmaliaInteractionTrackingEventBuilderFactory(
    private val hardwareInfo: HardwareInfo,
) {
    fun create(
        origin: AmaliaTrackingEventOrigin,
        name: AmaliaInteractionTrackingEventName,
        label: String? = null,
    ): AmaliaInteractionTrackingEvent.Builder =
        AmaliaInteractionTrackingEvent.Builder(name, origin, if (label != null) mapOf("label" to label) else emptyMap())
}
