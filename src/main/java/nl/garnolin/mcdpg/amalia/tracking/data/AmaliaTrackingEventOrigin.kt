package nl.garnolin.mcdpg.amalia.tracking.data

/**
 * The part of the SDK a tracking event comes from.
 */
enum class AmaliaTrackingEventOrigin {
    AudioPlayer,
    GameOverlay,
    GamesDestinationPlayer,
}
