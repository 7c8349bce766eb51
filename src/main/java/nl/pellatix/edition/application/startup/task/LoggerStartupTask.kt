/*
 * Chooses the global Tolbaaken logger. Debug builds log through AndroidTolbaakenLogger, and all
 * other builds go through the injected CrashlyticsLogger.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Named
import javax.inject.Inject
import com.q42.tolbaaken.AndroidTolbaakenLogger
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.startup.StartupTask
import nl.pellatix.edition.util.loggers.CrashlyticsLogger

internal class LoggerStartupTask @Inject constructor(
    @Named("isDebug") private val isDebugBuild: Boolean,
    private val crashlyticsLogger: CrashlyticsLogger
) : StartupTask {
    override fun onStartup() {
        Tolbaaken.logger = if (isDebugBuild) {
            AndroidTolbaakenLogger
        } else {
            crashlyticsLogger
        }
        // This log runs after the assignment, so it is the first message the chosen logger
        // receives.
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup logger completed")
    }
}
