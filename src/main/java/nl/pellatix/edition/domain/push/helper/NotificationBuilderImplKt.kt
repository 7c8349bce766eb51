/*
 * Extensions that fill a push notification builder. setupBasicNotification sets the icon, high
 * priority, expandable text, auto-cancel and tap intent. It adds a title and text only when they
 * are non-blank, and an image only when its URL is non-blank and the image loads. It then adds a
 * seven-day timeout. The image is fetched synchronously through Glide, so these calls block until
 * loading ends.
 */
package nl.pellatix.edition.domain.push.helper

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.pellatix.edition.R

/**
 * Blocks the calling thread until Glide delivers a 1024 by 512 bitmap with 30-pixel rounded
 * corners. Any exception is logged as a warning when a logger is set, printed, and turned into
 * null, so the notification is shown without an image.
 */
private fun fetchBitmapForPush(context: Context, imgUrl: String): Bitmap? {
    return try {
        Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .submit(1024, 512)
            .get()
    } catch (e: Exception) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Push event image loading failed: $imgUrl", null, TolbaakenLogLevel.Warn)
        }
        e.printStackTrace()
        null
    }
}

fun NotificationCompat.Builder.setupBasicNotification(
    pendingIntent: PendingIntent,
    title: String,
    message: String,
    imageUrl: String,
    context: Context
): NotificationCompat.Builder {
    // BigTextStyle is set first so long messages expand, and setOptionalImage replaces it with
    // BigPictureStyle when an image loads. The timeout of 7 days equals 7 × 24 × 3600 × 1000 =
    // 604,800,000 milliseconds, after which the notification is cancelled.
    this.apply {
        setSmallIcon(R.drawable.ic_notification_icon)
        priority = NotificationCompat.PRIORITY_HIGH
        setStyle(NotificationCompat.BigTextStyle().bigText(message))
        setAutoCancel(true)
        setContentIntent(pendingIntent)
    }.setOptionalContentTitle(title)
        .setOptionalContentText(message)
        .setOptionalImage(context, imageUrl, title, message)
        .setTimeoutAfter(7.toDuration(DurationUnit.DAYS).inWholeMilliseconds)

    // Returns the same builder the extension was called on, so callers can keep chaining.
    return this
}

/**
 * Empty or whitespace-only titles leave the content title unset rather than showing an empty line.
 */
private fun NotificationCompat.Builder.setOptionalContentTitle(title: String) =
    apply {
        if (title.isNotBlank()) {
            setContentTitle(title)
        }
    }

private fun NotificationCompat.Builder.setOptionalContentText(text: String) =
    apply {
        if (text.isNotBlank()) {
            setContentText(text)
        }
    }

private fun NotificationCompat.Builder.setOptionalImage(
    context: Context,
    imgUrl: String,
    title: String,
    message: String
): NotificationCompat.Builder =
    apply {
        // A blank URL or a null bitmap from a failed load skips the whole image setup, which keeps
        // the text style and the default layouts.
        if (imgUrl.isNotBlank()) {
            fetchBitmapForPush(context, imgUrl)?.let { bitmap ->
                setLargeIcon(bitmap)

                // Casting null to Bitmap? selects the Bitmap overload of bigLargeIcon. Passing
                // null hides the large icon in the expanded view, so only the big picture shows
                // there.
                val bigPicture = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?)
                    .setBigContentTitle(title)
                    .setSummaryText(message)
                setStyle(bigPicture)

                // The custom expanded layout shows the same bitmap, title and message in the
                // layout's image, title and text views.
                val customNotificationLayout =
                    RemoteViews(context.packageName, R.layout.custom_notification).apply {
                        setImageViewBitmap(R.id.image, bitmap)
                        setTextViewText(R.id.title, title)
                        setTextViewText(R.id.text, message)
                    }

                setCustomBigContentView(customNotificationLayout)
            }
        }
    }
