/*
 * Builds the notification for an editorial push that opens an edition on the phone main screen,
 * and returns null for the Edition feature. The tap intent deeplinks to the edition id on
 * PhoneMainActivity and carries tracking data. It sits on a task stack whose parents come from
 * TabletIntermediateLoadActivity's manifest entry.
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
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation

class EomNotificationHelper(
    private val context: Context,
    private val appFeature: AppFeature,
    private val notificationTrackerHelper: NotificationTrackerHelper
) {
    fun create(dpgNotification: PellatixNotification.EomEditorialNotification): Notification? {
        if (appFeature == AppFeature.Edition) return null
        // CLEAR_TOP with SINGLE_TOP reuses a running PhoneMainActivity. Activities above it are
        // finished, and the existing instance receives the new intent instead of a fresh instance
        // being created.
        var intent: Intent = DeeplinkLocation.createIntentWithDeeplink(
            context = this.context,
            targetActivity = PhoneMainActivity::class,
            deeplink = Deeplink.Edition(dpgNotification.editionId, null),
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        notificationTrackerHelper.addDataToIntent(dpgNotification, intent)
        val stackBuilder = TaskStackBuilder.create(this.context)
        // The back history comes from TabletIntermediateLoadActivity's declared parents and is
        // placed beneath the PhoneMainActivity intent.
        stackBuilder.addParentStack(TabletIntermediateLoadActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val pendingIntent: PendingIntent = stackBuilder.getCompatiblePendingIntent(dpgNotification.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this.context, "NOTIFICATION_CHANNEL_ID").setupBasicNotification(
            pendingIntent,
            dpgNotification.title,
            dpgNotification.message,
            dpgNotification.imageUrl,
            this.context
        )
        return builder.build()
    }
}
