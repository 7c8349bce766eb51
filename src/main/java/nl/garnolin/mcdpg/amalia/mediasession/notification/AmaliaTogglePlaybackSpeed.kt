/*
 * Custom action for playback speed, holding a current speed that defaults to 1.0f.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

public data class AmaliaTogglePlaybackSpeed(
    val currentSpeed: Float = 1.0f
) : AmaliaCustomAction(actionName = "Playback Speed")
