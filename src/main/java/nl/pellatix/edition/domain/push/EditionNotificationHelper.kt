/*
 * Builds the system notification for an edition push. An intent to TabletIntermediateLoadActivity
 * carries the edition id and tracking data. It is wrapped in a back-stack PendingIntent and passed
 * to setupBasicNotification. The Live variant gets null instead.
 */
package nl.pellatix.edition.domain.push

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context

import androidx.core.app.NotificationCompat

import nl.pellatix.edition.AppFeature
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity

internal class EditionNotificationHelper(
    private val context: Context,
    private val appFeature: AppFeature
) {

  fun create(notification: PellatixNotification.OpenEditionNotification): Notification? {
    if (appFeature == AppFeature.Live) {
      // Edition notifications are not shown in the Live variant
      return null
    }

    val intent = TabletIntermediateLoadActivity.createIntent(context, notification.editionId)
    NotificationTrackerHelper.addDataToIntent(notification, intent)

    // The request code comes from the notification's hashCode, so notifications with different
    // hashes keep separate PendingIntents. With an equal code, FLAG_UPDATE_CURRENT replaces the
    // stored extras.
    val editionPendingIntent = TaskStackBuilder.create(context).apply {
      // Puts the activity's declared parent chain under it, so Back from the opened edition goes
      // to that parent rather than leaving the app.
      addParentStack(TabletIntermediateLoadActivity::class.java)
      addNextIntent(intent)
    }.getPendingIntent(notification.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)

    val builder = NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID")
    return setupBasicNotification(builder, editionPendingIntent, notification.title, notification.message).build()
  }
}
