/*
 * Turns Crashlytics crash collection on for release builds and off for all others, then logs
 * completion. The flag comes from the named isReleaseBuild binding.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Named
import javax.inject.Inject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.startup.StartupTask

internal class CrashlyticsStartupTask @Inject constructor(
    @Named("isReleaseBuild") private val isReleaseBuild: Boolean
) : StartupTask {
    override fun onStartup() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isReleaseBuild)
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup crashlytics completed")
    }
}
