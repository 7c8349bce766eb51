package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * What the player is showing: an ad or the video itself.
 */
enum class AmaliaVideoContentType {
    AD,
    VIDEO,
}
