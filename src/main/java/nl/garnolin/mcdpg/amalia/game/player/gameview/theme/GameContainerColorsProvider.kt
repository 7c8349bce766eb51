package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

/**
 * Factory class for creating [GameContainerColors]s
 *
 * @see GameContainerColors
 */
public object GameContainerColorsProvider {
    /**
     * Factory for providing the correct [GameContainerColors].
     *
     * @param isDarkMode A flag to signify if dark mode needs to be enabled.
     *
     * @return The GameContainerColors provided by the parameters.
     */
    public fun create(isDarkMode: Boolean): GameContainerColors {
        // A new instance with default colors is built on every call; nothing is cached between
        // calls.
        return if (isDarkMode) {
            DarkColors()
        } else {
            LightColors()
        }
    }
}
