package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * How the video fills its view.
 */
enum class AmaliaVideoScaling {
    DEFAULT,
    FIT,
    CROP,
}
