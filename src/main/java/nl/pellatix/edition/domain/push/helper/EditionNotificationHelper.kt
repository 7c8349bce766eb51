/*
 * Builds the notification for a push that opens a specific edition, and returns null under the
 * Live feature. The tap intent deeplinks to the edition id through TabletIntermediateLoadActivity
 * and gets tracking data. It is placed on a task stack whose back history is that activity's
 * manifest parent chain, then wrapped in a PendingIntent keyed on the notification's hashCode.
 */
package nl.pellatix.edition.domain.push.helper

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import nl.pellatix.common.AppFeature
import nl.pellatix.edition.domain.push.NotificationTrackerHelper
import nl.pellatix.edition.domain.push.PellatixNotification
import nl.pellatix.edition.domain.push.getCompatiblePendingIntent
import nl.pellatix.edition.domain.push.setupBasicNotification
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation

class EditionNotificationHelper(
    private val context: Context,
    private val appFeature: AppFeature,
    private val notificationTrackerHelper: NotificationTrackerHelper
) {
    fun create(notification: PellatixNotification.OpenEditionNotification): Notification? {
        // Live builds get no edition notification, so callers must handle the null result.
        if (appFeature == AppFeature.Live) return null
        val intent: Intent = DeeplinkLocation.createIntentWithDeeplink(
            context = this.context,
            targetActivity = TabletIntermediateLoadActivity::class,
            deeplink = Deeplink.Edition(notification.editionId, null)
        )
        notificationTrackerHelper.addDataToIntent(notification, intent)
        val stackBuilder = TaskStackBuilder.create(this.context)
        // The parents are added explicitly from the activity class before the deeplink intent goes
        // on top. This order makes Back from the edition lead into those parents.
        stackBuilder.addParentStack(TabletIntermediateLoadActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val pendingIntent: PendingIntent = stackBuilder.getCompatiblePendingIntent(notification.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this.context, "NOTIFICATION_CHANNEL_ID").setupBasicNotification(
            pendingIntent,
            notification.title,
            notification.message,
            "",
            this.context
        )
        return builder.build()
    }
}
