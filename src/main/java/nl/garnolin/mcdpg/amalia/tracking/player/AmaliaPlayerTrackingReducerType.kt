package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * Which player the old core's tracking reducer reports for (core.player.PlayerManagerType.toReducerType).
 */
enum class AmaliaPlayerTrackingReducerType {
    AudioTracking,
    VideoTracking,
}
