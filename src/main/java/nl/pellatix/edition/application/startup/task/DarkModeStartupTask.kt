package nl.pellatix.edition.application.startup.task

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.common.extensions.DarkModeConfig
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase
import nl.pellatix.edition.startup.StartupTask

/**
 * This StartupTask determines, based on the allow_dark_mode value in the resources, if the
 * darkMode can be activated. If darkMode is available in the application,
 * this StartupTask will also check for the user's preference of darkMode.
 */
internal class DarkModeStartupTask @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getDarkModePreferenceUseCase: GetDarkModePreferenceUseCase
) : StartupTask {
    override fun onStartup() {
        // When the resource disallows dark mode, the user's preference is ignored and light mode
        // is forced, whatever the system setting is.
        if (context.resources.getBoolean(R.bool.allow_dark_mode)) {
            DarkModeConfig.isDarkModeAvailable = true
            // execute() must return one of the AppCompatDelegate MODE_NIGHT_* constants, since it
            // is passed straight to setDefaultNightMode.
            AppCompatDelegate.setDefaultNightMode(getDarkModePreferenceUseCase.execute())
        } else {
            DarkModeConfig.isDarkModeAvailable = false
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup dark mode completed")
    }
}
