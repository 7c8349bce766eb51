/*
 * Holds the four custom actions as one fixed set, with the speed toggle starting at 1.0.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

class AmaliaCustomActionRegistry {

    val actions: Set<AmaliaCustomAction> = setOf(
        AmaliaDismiss,
        AmaliaRewind,
        AmaliaForward,
        AmaliaTogglePlaybackSpeed(1.0f),
    )
}
