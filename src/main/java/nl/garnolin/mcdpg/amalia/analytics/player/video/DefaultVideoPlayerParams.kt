/*
 * Wraps the player version into a map with fixed content-type and yaml-version entries, used as
 * default event parameters.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

data class DefaultVideoPlayerParams(
    val amaliaVersion: String,
) {
    fun toDict(): DictionaryExpression =
        mapOf(
            "player_content_type" to "video",
            "yaml_version" to "0.1.1",
            "player_version" to amaliaVersion,
        )
}
