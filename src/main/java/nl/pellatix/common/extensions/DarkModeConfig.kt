package nl.pellatix.common.extensions

/**
 * [DarkModeConfig] should [isDarkModeAvailable] when
 * the dark theme is available and [darkModeOverride] when the user
 * will set the dark mode or light mode manually.
 *
 * When [darkModeOverride] is not set, the mode set through
 * [AppCompatDelegate.setDefaultNightMode] is used.
 *
 * enable night mode (for dark theme):
 *      AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
 *
 * enable day mode (for light theme):
 *      AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
 *
 * enable system mode (for system theme, based on android version):
 *      AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
 */
object DarkModeConfig {
    /**
     * Null means no override, so the AppCompat default night mode decides. Only this object can
     * assign it.
     */
    var darkModeOverride: Boolean? = null
        private set

    // The older launcher's forced dark mode (its "force_darkmode" launch extra).
    fun setDarkModeOverride(override: Boolean) {
        darkModeOverride = override
    }

    /**
     * While false, isSystemInDarkMode always reports false whatever the system setting.
     */
    var isDarkModeAvailable = false
}
