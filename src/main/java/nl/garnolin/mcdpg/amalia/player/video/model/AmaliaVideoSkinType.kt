package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * The player skin: the brand's own, or the Ziggo one.
 */
enum class AmaliaVideoSkinType {
    BRAND,
    ZIGGO,
}
