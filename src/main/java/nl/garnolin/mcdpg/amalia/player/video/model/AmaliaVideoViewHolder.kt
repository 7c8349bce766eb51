package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * The places a video player's surface can be bound to: the inline frame or the full-screen page.
 */
enum class AmaliaVideoViewHolder {
    FRAME,
    FULLSCREEN,
}
