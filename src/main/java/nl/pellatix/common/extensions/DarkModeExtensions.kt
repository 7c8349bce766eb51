package nl.pellatix.common.extensions

import android.content.res.Configuration
import android.content.res.Resources

import androidx.appcompat.app.AppCompatDelegate

/**
 * Returns __true__ when dark mode. When implementer specified dark mode
 * through [DarkModeConfig.darkModeOverride]. Otherwise
 * return what mode is active at that moment.
 */
fun isDarkModeEnabled(): Boolean {
    // Without an override, use the AppCompat night mode unless it follows the system
    return DarkModeConfig.darkModeOverride ?: AppCompatDelegate.getDefaultNightMode()
        .takeIf { it != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM }?.let {
            // Any explicit mode other than MODE_NIGHT_YES, e.g. MODE_NIGHT_NO, counts as light.
            AppCompatDelegate.MODE_NIGHT_YES == it
        } ?: isSystemInDarkMode()
}

/**
 * Returns __true__ when dark mode. Takes app specific dark mode settings into consideration.
 */
fun isSystemInDarkMode() = DarkModeConfig.isDarkModeAvailable && getConfigurationNightMode()

/**
 * Reads the system-wide configuration, so an app-level night mode does not change this result.
 */
fun getConfigurationNightMode() = (Resources.getSystem().configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
