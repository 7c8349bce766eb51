/*
 * Forces the app locale to Dutch on three levels: the JVM default, the base context's resource
 * configuration, and AppCompat's per-app locale list. It then logs completion.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Inject
import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import java.util.Locale

import nl.pellatix.edition.startup.StartupTask

internal class LocaleStartupTask @Inject constructor(
    private val application: Application
) : StartupTask {
    override fun onStartup() {
        // The same Locale instance is used for the JVM default and the configuration, so both
        // agree before AppCompat is updated.
        val locale = Locale("nl").also {
            Locale.setDefault(it)
            application.baseContext.resources.configuration.setLocale(it)
        }

        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup locale completed")
    }
}
