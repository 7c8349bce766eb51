/*
 * Turns the always-present event properties into a parameter bag. screenName and scene have
 * defaults, while isTablet and amaliaVersion must be given. is_tablet stays a boolean until the
 * bag is flattened.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class GamesDestinationDefaultProperties(
    val screenName: String = "games_destination",
    val isTablet: Boolean,
    val scene: String = "default",
    val amaliaVersion: String,
) {
    fun toParameters(): GamesDestinationAnalyticsEventParams {
        val params = GamesDestinationAnalyticsEventParams()
        params.putString("screen_name", screenName)
        params.putBoolean("is_tablet", isTablet)
        params.putString("scene", scene)
        params.putString("amalia_version", amaliaVersion)
        return params
    }
}
