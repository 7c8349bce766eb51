/*
 * Builds the system notifications for pushes that open an article or an external URL. For an
 * article push it builds an article URL from the resolved live feed host and the article id, wraps
 * it in route arguments, and picks the Live or Edition detail activity from appFeature; URL pushes
 * go to UrlActivity. Both public methods then add tracking data, put the intent on a task stack
 * with its manifest parent chain, and hand the resulting PendingIntent to setupBasicNotification.
 */
package nl.pellatix.edition.domain.push.helper

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat

import nl.pellatix.common.AppFeature
import nl.pellatix.edition.domain.push.NotificationTrackerHelper
import nl.pellatix.edition.domain.push.PellatixNotification
import nl.pellatix.edition.domain.push.getCompatiblePendingIntent
import nl.pellatix.edition.domain.push.setupBasicNotification
import nl.pellatix.edition.ui.articledetail.EditionArticleDetailActivity
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailActivity
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.ui.url.UrlActivity
import nl.pellatix.edition.util.hostresolver.ApiHostResolver

/**
 * Helper class used to create article notifications
 */
internal class ArticleNotificationHelper(
    private val context: Context,
    private val appFeature: AppFeature,
    private val notificationTrackerHelper: NotificationTrackerHelper
) {
    /**
     * Resolves the live feed article host on each call and appends articleId as one further path
     * segment, so the id becomes the last segment; the result is reparsed as an Android Uri.
     */
    private fun articleUrl(notification: PellatixNotification.OpenArticleNotification): Uri {
        return Uri.parse(
            ApiHostResolver.instance(this.context).liveFeedArticleBaseHostName()
                .newBuilder()
                .addPathSegment(notification.articleId)
                .build().toString()
        )
    }

    private fun createIntent(notification: PellatixNotification.OpenArticleNotification): Intent {
        val url: Uri = articleUrl(notification)
        // getBaseFolderForNotifications lets appFeature.conditional pick between an empty prefix
        // and "editions/published/", then appends "live", giving either "live" or
        // "editions/published/live".
        val articleArguments = ArticleDetailRouteArguments(
            url.toString(),
            getBaseFolderForNotifications()
        )
        // Only AppFeature.Live opens LiveArticleDetailActivity; every other feature value falls
        // back to EditionArticleDetailActivity.
        val intent = if (appFeature == AppFeature.Live) {
            LiveArticleDetailActivity.createIntent(this.context, articleArguments)
        } else {
            EditionArticleDetailActivity.createIntent(this.context, articleArguments)
        }
        // With the data set, intents for different articles are unequal under Intent.filterEquals,
        // so their PendingIntents stay apart.
        intent.data = url
        return intent
    }

    private fun createWebIntent(notification: PellatixNotification.OpenUrlNotification): Intent = UrlActivity.createIntent(this.context, notification.url)

    fun create(dpgNotification: PellatixNotification.OpenArticleNotification): Notification {
        val intent = createIntent(dpgNotification)
        // Tracking data has to be added before the PendingIntent is created, because the
        // PendingIntent takes the intent's extras at that moment.
        notificationTrackerHelper.addDataToIntent(dpgNotification, intent)
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this.context)
        stackBuilder.addNextIntentWithParentStack(intent)
        // The request code comes from the notification's hashCode, so pushes with different hashes
        // get separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of a matching one
        // rather than keeping old data.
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

    /**
     * Same pipeline as create, except the tap target is UrlActivity opened on notification.url and
     * no article route arguments are built.
     */
    fun createWebArticle(dpgNotification: PellatixNotification.OpenUrlNotification): Notification {
        val intent = createWebIntent(dpgNotification)
        notificationTrackerHelper.addDataToIntent(dpgNotification, intent)
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this.context)
        stackBuilder.addNextIntentWithParentStack(intent)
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

    // Get the base folder for notifications
    private fun getBaseFolderForNotifications() = "${appFeature.conditional("", "editions/published/")}live"
}
