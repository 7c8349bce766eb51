package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule

/**
 * This theme data provider provides the correct theme data based on the active theme i.e. light / dark mode.
 */
class ThemeDataProvider(
    private val themeDataFactory: ThemeDataFactory,
    private val module: AmaliaDestinationGamesModule,
) {

    fun getThemeData(isDark: Boolean) : ThemeData {
        // select correct theme data based on the active theme
        val theme = when (isDark) {
            true -> module.themes.dark
            false -> module.themes.light
        }
        // Only the chosen theme reaches the factory, so every light/dark difference must come from
        // module.themes.
        return themeDataFactory.createThemeData(theme)
    }
}
