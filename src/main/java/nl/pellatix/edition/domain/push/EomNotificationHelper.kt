/*
 * Builds the system notification for an EOM editorial push. It creates SlimEditionFragment
 * arguments from the edition URL, puts them in a PhoneMainActivity intent with tracking data,
 * wraps it in a back-stack PendingIntent and builds a basic notification. The Edition variant gets
 * null.
 */
package nl.pellatix.edition.domain.push

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import nl.pellatix.edition.AppFeature
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.eom.SlimEditionFragment

internal class EomNotificationHelper(
    private val context: Context,
    private val appFeature: AppFeature
) {

  fun create(notification: PellatixNotification.EomEditorialNotification): Notification? {
    if (appFeature == AppFeature.Edition) {
      // EOM notifications are not shown in the Edition variant
      return null
    }

    val args = SlimEditionFragment.createInstanceArgs(notification.editionUrl, null, true)

    val intent = PhoneMainActivity.createIntentForEom(context, args)
    // If a PhoneMainActivity is already in the task, it is reused and the activities above it are
    // cleared, instead of a second instance being stacked on top.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

    NotificationTrackerHelper.addDataToIntent(notification, intent)

    // The parent stack comes from TabletIntermediateLoadActivity's declared parents, even though
    // the top intent targets PhoneMainActivity. The request code from hashCode keeps distinct
    // notifications from overwriting one another.
    val editorialPendingIntent = TaskStackBuilder.create(context).apply {
      addParentStack(TabletIntermediateLoadActivity::class.java)
      addNextIntent(intent)
    }.getPendingIntent(notification.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)

    val builder = NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID")
    return setupBasicNotification(
        builder, editorialPendingIntent, notification.title, notification.message
    ).build()
  }
}
