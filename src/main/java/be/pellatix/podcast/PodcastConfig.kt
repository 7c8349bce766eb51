package be.pellatix.podcast

/**
 * Mutable global settings shared by the podcast code.
 */
object PodcastConfig {
    val trackerBaseUrl = "https://traffic.omny.fm"
    var organisationId: String = "YOUR_OMNY_ORGANISATION_ID"
    var brand = "ad"
    var overwriteBackground = true
    /**
     * Shifting 255 left by 24 sets only the top byte.
     */
    val backgroundColor = 255 shl 24
    var dismissMotionAnimation = true
    var titelFont = "something"
}
