/*
 * Startup task that asks PushNotificationTrackerHelper to install its automatic tracking listener
 * on the Application. It then logs completion and, in the module's list, runs after tracking and
 * before app storage.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Inject
import android.app.Application

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper
import nl.pellatix.edition.startup.StartupTask

internal class PushNotificationStartupTask @Inject constructor(
    private val pushNotificationTrackerHelper: PushNotificationTrackerHelper,
    private val application: Application
) : StartupTask {
    override fun onStartup() {
        pushNotificationTrackerHelper.installAutoTrackingListener(application)
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup push completed")
    }
}
