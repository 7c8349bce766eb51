/*
 * Builds the high-priority goal-alert notification. The alert image is fetched first and shown as
 * both large icon and big picture. The tap opens GoalAlertFeedContainerActivity above
 * PhoneMainActivity. The notification cancels itself on tap and times out after three days.
 */
package nl.pellatix.edition.domain.push

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateUtils

import androidx.core.app.NotificationCompat

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.goalalert.GoalAlertFeedContainerActivity

internal class GoalAlertNotificationHelper(
    val context: Context,
    private val notificationTrackerHelper: NotificationTrackerHelper,
) {

    fun create(
        notification: PellatixNotification.GoalAlertNotification
    ): Notification {
        // The image is fetched before any building starts. A null result leaves both the large
        // icon and the big picture empty.
        val largePictureBitmap: Bitmap? = downloadImageBlocking(context, notification.imageUrl)

        val contentIntent = createPendingIntent(notification)

        // Uses its own channel id, separate from the "NOTIFICATION_CHANNEL_ID" used by the edition
        // and EOM helpers.
        return with(NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_GA")) {
            setDefaults(Notification.DEFAULT_ALL)
            setSmallIcon(R.drawable.ic_notification_icon)
            priority = NotificationCompat.PRIORITY_HIGH
            setContentTitle(notification.title)
            setContentText(notification.text)
            setLargeIcon(largePictureBitmap)
            // bigLargeIcon(null) hides the small thumbnail when the notification is expanded, so
            // the image is not shown twice beside the big picture.
            setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigLargeIcon(null as Bitmap?)
                    .bigPicture(largePictureBitmap)
                    .setBigContentTitle(notification.title)
                    .setSummaryText(notification.text)
            )
            setAutoCancel(true)
            // 3 × 86,400,000 ms = 259,200,000 ms, after which the system removes the notification
            // if it is still showing.
            setTimeoutAfter(DateUtils.DAY_IN_MILLIS * 3)
            setContentIntent(contentIntent)
        }.build()
    }

    private fun createPendingIntent(
        notification: PellatixNotification.GoalAlertNotification
    ): PendingIntent {
        val intent = GoalAlertFeedContainerActivity.createIntent(context, notification)
        notificationTrackerHelper.addDataToIntent(notification, intent)

        // The request code is always 0, so PendingIntents with matching intents share one entry.
        // FLAG_UPDATE_CURRENT then overwrites its extras with the newest alert's data.
        return TaskStackBuilder.create(context).apply {
            addParentStack(PhoneMainActivity::class.java)
            addNextIntent(intent)
        }.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
