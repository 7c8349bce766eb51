package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * How playback was started, for the player's tracking.
 */
enum class AmaliaVideoStartingMethod {
    AutoPlay,
    AutoPlayNext,
    ClickToPlay,
}
