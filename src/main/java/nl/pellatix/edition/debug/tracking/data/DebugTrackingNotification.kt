/*
 * Posts one ongoing, low-importance notification that opens the tracking debugger when tapped.
 * onEvent runs after each tracked event. It returns early when the flag passed in is set or when
 * notification permission is missing on Android 13+. Otherwise it ensures the channel exists and
 * posts under a fixed ID, so repeated events refresh one notification instead of stacking.
 */
package nl.pellatix.edition.debug.tracking.data

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import nl.pellatix.edition.debug.tracking.presentation.DebugTrackingActivity

internal class DebugTrackingNotification(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val isReleaseBuild: Boolean,
) {

    fun onEvent() {
        if (isReleaseBuild) {
            return
        }
        // From Android 13, POST_NOTIFICATIONS is a runtime permission, and without it the event is
        // skipped silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // On Android 8+ the channel must exist before notify, so it is created before every post.
        createChannel()

        val intent = Intent(context, DebugTrackingActivity::class.java)
        // Android 12+ requires FLAG_IMMUTABLE, and FLAG_UPDATE_CURRENT reuses the PendingIntent
        // for request code 0.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Ongoing, so it stays in the shade and cannot be swiped away.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_map)
            .setContentTitle("Tracking Debugger")
            .setContentText("Tap to view tracking events")
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()

        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Tracking Notifications",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(false)
                setShowBadge(true)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val CHANNEL_ID = "DEBUG_TRACKING_CHANNEL_ID"
        private const val NOTIFICATION_ID = 1337
    }
}
