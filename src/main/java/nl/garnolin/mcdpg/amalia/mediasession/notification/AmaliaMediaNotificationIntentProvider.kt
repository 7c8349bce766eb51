/*
 * Holds an optional, externally set intent factory; while it is null, the wrapper activity
 * launches nothing.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.content.Context
import android.content.Intent

class AmaliaMediaNotificationIntentProvider {
    var notificationIntentCreator: ((Context) -> Intent)? = null
}
