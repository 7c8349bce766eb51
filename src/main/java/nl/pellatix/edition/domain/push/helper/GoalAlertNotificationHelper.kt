/*
 * Builds high-priority goal alert notifications on their own channel, showing a downloaded image
 * as both large icon and expanded big picture. The image is fetched first. createPendingIntent
 * then wraps the goal alert feed intent, with tracking data, on top of PhoneMainActivity's parent
 * stack. Tapping dismisses the notification, and otherwise it times out.
 */
package nl.pellatix.edition.domain.push.helper

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.text.format.DateUtils

import androidx.core.app.NotificationCompat

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.domain.push.NotificationTrackerHelper
import nl.pellatix.edition.domain.push.PellatixNotification
import nl.pellatix.edition.domain.push.downloadImageBlocking
import nl.pellatix.edition.domain.push.getCompatiblePendingIntent
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.goalalert.GoalAlertFeedContainerActivity

class GoalAlertNotificationHelper(
    private val context: Context,
    private val notificationTrackerHelper: NotificationTrackerHelper,
) {


    fun create(notification: PellatixNotification.GoalAlertNotification): Notification {
        // The same bitmap feeds both the large icon and the big picture below.
        val largeIcon = downloadImageBlocking(context, notification.imageUrl)

        val pendingIntent = createPendingIntent(notification)
        // The channel id is a literal, so on Android 8+ a channel with this id must exist for the
        // alert to show. In the expanded style, a null large icon stops the bitmap appearing
        // twice, and the cast selects the Bitmap overload. The timeout is 3 × 86,400,000 =
        // 259,200,000 ms, three days.
        val builder = NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_GA")
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(notification.title)
            .setContentText(notification.text)
            .setLargeIcon(largeIcon)
            .setStyle(NotificationCompat.BigPictureStyle()
                .bigLargeIcon(null as android.graphics.Bitmap?)
                .bigPicture(largeIcon)
                .setBigContentTitle(notification.title)
                .setSummaryText(notification.text)
            )
            .setAutoCancel(true)
            .setTimeoutAfter(DateUtils.DAY_IN_MILLIS * 3)
            .setContentIntent(pendingIntent)

        return builder.build()
    }

    private fun createPendingIntent(notification: PellatixNotification.GoalAlertNotification): PendingIntent? {
        val goalAlertIntent =
            GoalAlertFeedContainerActivity.createIntent(context, notification).apply {
                notificationTrackerHelper.addDataToIntent(notification, this)
            }

        val taskStackBuilder = TaskStackBuilder.create(context).apply {
            addParentStack(PhoneMainActivity::class.java)
            addNextIntent(goalAlertIntent)
        }
        // The request code is fixed at 0 here, while the other helpers derive it from the
        // notification's hashCode.
        return taskStackBuilder.getCompatiblePendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
