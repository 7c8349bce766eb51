/*
 * Receives parsed push notifications and routes each variant to a display path inside a coroutine
 * launched on GlobalScope with the caller's dispatcher. Each display path first ensures a
 * high-importance channel, asks a lazily created helper to build the Android notification, posts
 * it with an id taken from the notification's time, and then reports it to the tracker. The
 * published-edition event only stores its data in the repository, and invalid events are logged.
 */
package nl.pellatix.edition.domain.push

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.content.Context
import android.os.Build
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.pellatix.common.AppFeature
import nl.pellatix.edition.domain.push.helper.EditionNotificationHelper
import nl.pellatix.edition.domain.push.helper.EomNotificationHelper
import nl.pellatix.edition.domain.push.helper.GoalAlertNotificationHelper
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository
import nl.pellatix.edition.repositories.eom.MobileEditionPublishedInfo

class AndroidNotificationDispatcherImpl(
    private val context: Context,
    private val notificationManager: SimpleNotificationManagerWrapper,
    private val appFeature: AppFeature,
    private val mobileEditionPublishRepository: MobileEditionPublishRepository,
    private val notificationTrackerHelper: NotificationTrackerHelper,
) : AndroidNotificationDispatcher {

   /**
    * Helpers are built on first use and all share the same tracker, so a notification type that
    * never arrives never creates its helper.
    */
   private val articleHelper: ArticleNotificationHelper by lazy {
      ArticleNotificationHelper(context, appFeature, notificationTrackerHelper)
   }
   private val editionHelper: EditionNotificationHelper by lazy {
      EditionNotificationHelper(context, appFeature, notificationTrackerHelper)
   }
   private val eomNotificationHelper: EomNotificationHelper by lazy {
      EomNotificationHelper(context, appFeature, notificationTrackerHelper)
   }
   private val goalAlertHelper: GoalAlertNotificationHelper by lazy {
      GoalAlertNotificationHelper(context, notificationTrackerHelper)
   }

   override fun onNotification(
       notification: PellatixNotification,
       coroutineDispatcher: CoroutineDispatcher
   ) {
      // onNotification returns at once; the launched job is not tied to any lifecycle, and the
      // passed dispatcher decides which thread the helper work runs on.
      GlobalScope.launch(coroutineDispatcher) {
         when (notification) {
            is PellatixNotification.OpenArticleNotification -> showArticleNotification(notification)
            is PellatixNotification.OpenUrlNotification -> showWebview(notification)
            is PellatixNotification.OpenEditionNotification -> showEditionNotification(notification)
            is PellatixNotification.GoalAlertNotification -> showGoalAlertNotification(notification)
            is PellatixNotification.EomPublishedNotification -> dispatchEomPublished(notification)
            is PellatixNotification.EomEditorialNotification -> dispatchEomEditorialPublished(notification)
            is PellatixNotification.InvalidNotification -> {
               // Nothing is shown or tracked for an invalid event; only its raw data is logged.
               Tolbaaken.log(
                   message = "Invalid notification received from remote message:${notification.rawEventData}",
                   level = TolbaakenLogLevel.Error
               )
            }
         }
      }
   }

   internal fun dispatchEomEditorialPublished(notification: PellatixNotification.EomEditorialNotification) {
      // The literal matches NOTIFICATION_CHANNEL_ID_NEWS in the sibling file, so editorial,
      // article, URL and edition pushes share one channel.
      ensureChannel(
          "NOTIFICATION_CHANNEL_ID",
          R.string.Android_app_name
      ) // so notification can be received in Android 8.
      // A null result from the helper ends the path before posting, so nothing is tracked either.
      val androidNotification = eomNotificationHelper.create(notification) ?: return
      // The id is the sent time converted with toInt(), so two pushes that share that value get
      // the same id.
      notificationManager.notify(notification.epochSentTime.toInt(), androidNotification)
      notificationTrackerHelper.trackNotificationShown(notification)
   }

   internal fun dispatchEomPublished(notification: PellatixNotification.EomPublishedNotification) {
      // Overwrites any earlier stored info; no channel, notification or tracking happens for this
      // event.
      mobileEditionPublishRepository.lastEditionPublishInfo =
          MobileEditionPublishedInfo(
              editionId = notification.editionId,
              eventTitle = notification.eventTitle,
              url = notification.url,
              eventMessage = notification.eventMessage
          )
   }

   internal fun showGoalAlertNotification(notification: PellatixNotification.GoalAlertNotification) {
      // Goal alerts use their own channel, whose literal id matches
      // NOTIFICATION_CHANNEL_ID_GOAL_ALERT and whose name is the goal alert settings title.
      ensureChannel("NOTIFICATION_CHANNEL_GA", R.string.GoalAlert_settings_title)
      // Unlike the editorial and edition paths, the result is used without a null check.
      val androidNotification = goalAlertHelper.create(notification)
      notificationManager.notify(notification.time.toInt(), androidNotification)
      notificationTrackerHelper.trackNotificationShown(notification)
   }

   internal fun showArticleNotification(notification: PellatixNotification.OpenArticleNotification) {
      ensureChannel(
          "NOTIFICATION_CHANNEL_ID",
          R.string.Android_app_name
      ) // so notification can be received in Android 8.
      val androidNotification = articleHelper.create(notification)
      notificationManager.notify(notification.epochSentTime.toInt(), androidNotification)
      notificationTrackerHelper.trackNotificationShown(notification)
   }

   internal fun showWebview(notification: PellatixNotification.OpenUrlNotification) {
      ensureChannel(
          "NOTIFICATION_CHANNEL_ID",
          R.string.Android_app_name
      ) // so notification can be received in Android 8.
      // URL pushes reuse the article helper but build through its web article variant.
      val androidNotification = articleHelper.createWebArticle(notification)
      notificationManager.notify(notification.epochSentTime.toInt(), androidNotification)
      notificationTrackerHelper.trackNotificationShown(notification)
   }

   internal fun showEditionNotification(notification: PellatixNotification.OpenEditionNotification) {
      ensureChannel(
          "NOTIFICATION_CHANNEL_ID",
          R.string.Android_app_name
      ) // so notification can be received in Android 8.
      val androidNotification = editionHelper.create(notification) ?: return
      notificationManager.notify(notification.epochSentTime.toInt(), androidNotification)
      notificationTrackerHelper.trackNotificationShown(notification)
   }

   /**
    * Channels exist only from Android 8 (API 26); below that, this does nothing. Called before
    * every post, it registers the channel with high importance, lights in the accent color and
    * vibration.
    */
   private fun ensureChannel(channelId: String, nameResId: Int) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         val name = context.getString(nameResId)
         val channel = NotificationChannel(channelId, name, IMPORTANCE_HIGH)
         channel.enableLights(true)
         channel.lightColor = context.getColor(R.color.accent_color)
         channel.enableVibration(true)
         notificationManager.createNotificationChannel(channel)
      }
   }

}
