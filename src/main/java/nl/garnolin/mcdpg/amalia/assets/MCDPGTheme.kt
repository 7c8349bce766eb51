/*
 * Holds hex color strings for the player theme, with primary and icon colors for the default, auth
 * and subscribed cases.
 */
package nl.garnolin.mcdpg.amalia.assets

internal object MCDPGTheme {

    var primaryColor = "#FFFFFF"
        private set

    var iconColor = "#000000"
        private set

    var authPrimaryColor = "#FED80A"
        private set

    var authIconColor = "#000000"
        private set

    var subscribedPrimaryColor = "#FED80A"
        private set

    var subscribedIconColor = "#000000"
        private set
}
