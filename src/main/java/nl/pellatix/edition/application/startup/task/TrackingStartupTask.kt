/*
 * Reads the tracking SDK enabled flag from the injected config provider at startup and logs it
 * along with a completion message.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Inject
import be.pellatix.tracking.config.InitConfigHandler
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.startup.StartupTask

class TrackingStartupTask @Inject constructor(
    private val initConfigHandler: InitConfigHandler,
    private val configProvider: ConfigProvider,
) : StartupTask {

    override fun onStartup() {
        val sdkEnabled = configProvider.trackingSdk.enabled
        Tolbaaken.log("StartupTask#onStartup tracking SDK completed & enabled=$sdkEnabled")
    }
}
