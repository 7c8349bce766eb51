/*
 * Hooks push-token tracking into the first-foreground startup step, so the tracker reports the
 * current notification permission and push token.
 */
package nl.pellatix.edition.cloud.messaging.notifications

import nl.pellatix.edition.cloud.messaging.notifications.tracking.FirebasePushTokenTracker
import nl.pellatix.edition.startup.foreground.FirstTimeForegroundTask

class PushTokenFirstForegroundTask(
    private val firebasePushTokenTracker: FirebasePushTokenTracker
) : FirstTimeForegroundTask {

    override fun onFirstTimeForeground() {
        firebasePushTokenTracker.trackUserDataToken()
    }
}
