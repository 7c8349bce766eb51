/*
 * Helpers that build Android notifications: pending intents with the mutability flag newer Android
 * versions require, and a NotificationCompat builder filled with title, text, a seven-day timeout
 * and an optional image. Images come from Glide, which blocks until its future completes, or from
 * a two-pass BitmapFactory decode run on the IO dispatcher under runBlocking. Both image paths
 * return null on failure, so the notification is still built, just without a picture.
 */
package nl.pellatix.edition.domain.push

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.DisplayMetrics
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import be.pellatix.android.news.mobilevk.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.io.IOException
import java.net.URL
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

interface AndroidNotificationDispatcher {
   fun onNotification(notification: PellatixNotification, coroutineDispatcher: CoroutineDispatcher)
}

/**
 * This is 604,800,000 ms; the product is computed in Int, where it fits, and is then widened to
 * Long.
 */
private const val SEVEN_DAYS_IN_MILLIS: Long = 7 * 24 * 60 * 60 * 1000

/**
 * Reads the URL twice: first only the bounds, then the pixels, using a sample size chosen so the
 * decoded area stays near width times height. Only IOException is caught, and it is logged through
 * Tolbaaken only when a logger is set; other exceptions reach the caller.
 */
private fun getBitmap(width: Int, height: Int, url: String): Bitmap? {
    val maxSize = width * height
    try {
        var inSampleSize = 1

        // Decode image size
        var options = BitmapFactory.Options()
        val boundsStream = URL(url).openStream()
        options.inJustDecodeBounds = true
        boundsStream.use { BitmapFactory.decodeStream(it, null, options) }

        // Find the correct inSampleSize
        while (options.outWidth * options.outHeight * (1 / inSampleSize.toDouble().pow(
                2.0,
            )) > maxSize
        ) {
            inSampleSize++
        }


        val bitmapStream = URL(url).openStream()

        // Load bitmap
        return bitmapStream.use { if (inSampleSize > 1) {
            options = BitmapFactory.Options()
            // With the example's 3, this decodes at 2, about 750,000 px, so the result lands above
            // the limit rather than below it.
            options.inSampleSize = inSampleSize - 1 // load slightly larger image
            BitmapFactory.decodeStream(bitmapStream, null, options)
        } else {
            BitmapFactory.decodeStream(bitmapStream)
        } }
    } catch (e: IOException) {
        val logger = Tolbaaken.logger
        if (logger != null) {
            Tolbaaken.log(logger, null, e.message, e, TolbaakenLogLevel.Error)
        }
        return null
    }
}

/**
 * On Android 12+ a mutability flag is added: mutable when FLAG_UPDATE_CURRENT is set, immutable
 * otherwise. Older versions get the flags unchanged.
 */
fun TaskStackBuilder.getCompatiblePendingIntent(
    requestCode: Int,
    flags: Int,
): PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
    hasUpdateCurrentFlag(flags)
) {
    getPendingIntent(requestCode, flags or PendingIntent.FLAG_MUTABLE)
} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    getPendingIntent(requestCode, flags or PendingIntent.FLAG_IMMUTABLE)
} else {
    getPendingIntent(requestCode, flags)
}

/**
 * BigTextStyle is set first so that setOptionalImage can replace it with a picture style when an
 * image loads.
 */
fun NotificationCompat.Builder.setupBasicNotification(
    pendingIntent: PendingIntent,
    title: String,
    message: String,
    imageUrl: String,
    context: Context,
): NotificationCompat.Builder = setSmallIcon(R.drawable.ic_notification_icon)
    .setPriority(NotificationCompat.PRIORITY_HIGH)
    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
    .setAutoCancel(true)
    .setContentIntent(pendingIntent)
    .setOptionalContentTitle(title)
    .setOptionalContentText(message)
    .setOptionalImage(context, imageUrl, title, message)
    .setTimeoutAfter(SEVEN_DAYS_IN_MILLIS)

private fun NotificationCompat.Builder.setOptionalContentTitle(title: String) =
    apply {
        if (title.isNotBlank()) setContentTitle(title)
    }

private fun NotificationCompat.Builder.setOptionalContentText(message: String) =
    apply {
        if (message.isNotBlank()) setContentText(message)
    }

private fun NotificationCompat.Builder.setOptionalImage(
    context: Context,
    imgUrl: String,
    title: String,
    message: String,
): NotificationCompat.Builder = apply {
    if (imgUrl.isNotBlank()) {
        // On null, the builder keeps its text-only style and no large icon.
        fetchBitmapForPush(context, imgUrl)?.let { notifBitmap ->
            setLargeIcon(notifBitmap)
            val notifStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(notifBitmap)
                .bigLargeIcon(null as Bitmap?)
                .setBigContentTitle(title)
                .setSummaryText(message)

            setStyle(notifStyle)



            val customView = RemoteViews(context.packageName, R.layout.custom_notification)
            customView.setImageViewBitmap(R.id.image, notifBitmap)
            customView.setTextViewText(R.id.title, title)
            customView.setTextViewText(R.id.text, message)

            setCustomBigContentView(customView)
        }
    }
}

/**
 * Requests a 1024x512 bitmap with 30-pixel rounded corners. get() blocks the calling thread, and
 * any exception is printed and turned into null.
 */
private fun fetchBitmapForPush(context: Context, imgUrl: String) = try {
    val futureTarget = Glide.with(context)
        .asBitmap()
        .load(imgUrl)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
        .submit(1024, 512)

    futureTarget.get()
} catch (e: Exception) {
    e.printStackTrace()
    null
}

const val NOTIFICATION_CHANNEL_ID_GOAL_ALERT = "NOTIFICATION_CHANNEL_GA"
const val NOTIFICATION_CHANNEL_ID_NEWS = "NOTIFICATION_CHANNEL_ID"

/**
 * Converts a 360x240 dp target to pixels (density 3.0 gives 1080x720) and blocks the caller while
 * getBitmap runs on the IO dispatcher.
 */
fun downloadImageBlocking(context: Context, url: String): Bitmap? {
    val imageWidth = (360 * context.resources.displayMetrics.density).toInt()
    val imageHeight = (240 * context.resources.displayMetrics.density).toInt()

    return runBlocking {
        withContext(Dispatchers.IO) {
            getBitmap(imageWidth, imageHeight, url)
        }
    }
}

val Context.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics
/**
 * True when the FLAG_UPDATE_CURRENT bit is present, whatever other flags are set.
 */
private fun hasUpdateCurrentFlag(flags: Int) = (flags and PendingIntent.FLAG_UPDATE_CURRENT) != 0
