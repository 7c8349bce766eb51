/*
 * Initialises the materialpreferences settings library with the application context, so later code
 * can read and write settings. In the module's list it runs after the push task and before the
 * Amalia task.
 */
package nl.pellatix.edition.application.startup.task

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context

import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.startup.StartupTask

internal class AppStorageStartupTask @Inject constructor(
    @ApplicationContext private val context: Context
) : StartupTask {
    override fun onStartup() {
        SettingSetup.init(context)
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup app storage completed")
    }
}
