/*
 * Configures the Amalia media integration and initialises its tracking observer during startup.
 * The observer is the singleton that MainApplication destroys on terminate.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Inject
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.application.ActivityProvider
import nl.pellatix.edition.entertainment.AmaliaConfiguration
import nl.pellatix.edition.integration.AmaliaTrackingObserver
import nl.pellatix.edition.startup.StartupTask

internal class AmaliaStartupTask @Inject constructor(
    private val amaliaConfiguration: AmaliaConfiguration,
    private val amaliaTrackingObserver: AmaliaTrackingObserver,
    private val activityProvider: ActivityProvider
) : StartupTask {
    override fun onStartup() {
        // A lambda is passed instead of an activity. The configuration reads the current activity
        // each time it calls the lambda, rather than capturing whatever exists at startup.
        amaliaConfiguration.configure(getActivity = { activityProvider.activity })

        amaliaTrackingObserver.init()
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup amalia completed")
    }
}
