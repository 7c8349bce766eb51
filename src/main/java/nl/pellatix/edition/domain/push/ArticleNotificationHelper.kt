/*
 * Builds Android notifications for two kinds of push: opening an article inside the app and
 * opening a web URL. For an article push, the article id is appended to the live feed host to form
 * a URL. That URL goes into route arguments for one of two detail activities, chosen by the app
 * feature, and also becomes the intent's data. Both public methods then let the tracker helper add
 * its data to the intent, wrap it with its parent back stack in a pending intent, and build a
 * news-channel notification with title, message and image.
 */
package nl.pellatix.edition.domain.push

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat

import nl.pellatix.common.AppFeature
import nl.pellatix.edition.domain.push.PellatixNotification.OpenArticleNotification
import nl.pellatix.edition.domain.push.PellatixNotification.OpenUrlNotification
import nl.pellatix.edition.ui.articledetail.EditionArticleDetailActivity
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailActivity
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.ui.url.UrlActivity
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver

class ArticleNotificationHelper(
    private val context: Context,
    private val appFeature: AppFeature,
    private val notificationTrackerHelper: NotificationTrackerHelper,
) {

    private fun articleUrl(notification: OpenArticleNotification): Uri {
        // The article id is added as a path segment on the host's builder, and the result is
        // reparsed from its string form into an Android Uri.
        val uri = ApiHostResolver.instance(context).liveFeedBaseHostName().newBuilder()
            .addPathSegment(notification.articleId).build()
        return Uri.parse(uri.toString())
    }

    private fun createIntent(notification: OpenArticleNotification): Intent {
        val url = articleUrl(notification).toString()
        val baseFolder = getBaseFolderForNotifications()

        // Only the Live feature opens the live detail screen; every other feature falls through to
        // the edition screen, with identical route arguments.
        return when (appFeature) {
            AppFeature.Live -> {
                LiveArticleDetailActivity.createIntent(
                    context,
                    ArticleDetailRouteArguments(url, baseFolder),
                )
            }

            else -> EditionArticleDetailActivity.createIntent(
                context,
                ArticleDetailRouteArguments(url, baseFolder),
            )
        }.apply {
            data = articleUrl(notification)
        }
    }

    private fun createWebIntent(notification: OpenUrlNotification): Intent = UrlActivity.createIntent(context, notification.url)
    fun create(dpgNotification: OpenArticleNotification): Notification {
        val intent = createIntent(dpgNotification)
        // Tracking data must be added before the intent is wrapped below, because the pending
        // intent is built from the intent as it is at that point.
        notificationTrackerHelper.addDataToIntent(dpgNotification, intent)

        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)

            // Get the PendingIntent containing the entire back stack
            getCompatiblePendingIntent(
                dpgNotification.hashCode(),
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_NEWS)
            .setupBasicNotification(
                pendingIntent,
                dpgNotification.title,
                dpgNotification.message,
                dpgNotification.imageUrl,
                context,
            )
            .build()
    }

    fun createWebArticle(dpgNotification: OpenUrlNotification): Notification {
        val intent = createWebIntent(dpgNotification)
        notificationTrackerHelper.addDataToIntent(dpgNotification, intent)

        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)

            // Get the PendingIntent containing the entire back stack
            getCompatiblePendingIntent(
                dpgNotification.hashCode(),
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_NEWS)
            .setupBasicNotification(
                pendingIntent,
                dpgNotification.title,
                dpgNotification.message,
                dpgNotification.imageUrl,
                context,
            )
            .build()
    }

    /**
     * Appends "live" to whichever of the two values conditional picks, giving either "live" or
     * "editions/published/live".
     */
    private fun getBaseFolderForNotifications() = appFeature.conditional("", "editions/published/") + "live"
}
