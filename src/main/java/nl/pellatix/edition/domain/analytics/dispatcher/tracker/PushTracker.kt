/*
 * Sends analytics events for push notifications and push subscription interactions through the
 * injected AnalyticsDispatcher. The open, show and goal-alert events carry the message title, a
 * tags JSON string and the notification id under the shared RES_NOTIF_ID key, which allows these
 * events to be linked to each other. One method builds a PrimitiveBundle.of map and passes it to
 * trackEvent, while the others build their bundle inside trackSimpleEvent. The subscription and
 * push-box events record which page they happened on.
 */
package nl.pellatix.edition.domain.analytics.dispatcher.tracker

import javax.inject.Inject

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

class PushTracker @Inject constructor(private val analyticsDispatcher: AnalyticsDispatcher) {

    companion object {
        /**
         * The key that holds the notification id in the open, show and goal-alert events.
         */
        const val RES_NOTIF_ID = "res_notif_id"
    }

    fun newPushOpenEvent(pushMessage: String, tagsJson: String, resNotificationId: String) {
        // Unlike the other methods, builds the bundle right away with PrimitiveBundle.of and uses
        // trackEvent instead of trackSimpleEvent.
        analyticsDispatcher.trackEvent(
                PrimitiveBundle.of(
                        "event" to "push_open",
                        "open" to "open",
                        "title" to pushMessage,
                        "tags" to tagsJson,
                        RES_NOTIF_ID to resNotificationId))
    }

    fun newPushShowEvent(pushMessage: String, tagsJson: String, resNotificationId: String) {
        analyticsDispatcher.trackSimpleEvent {
            PrimitiveBundle.newEventBundle()
                .also {
                    it.putString("event", "push")
                    // The value repeats the key, so the field marks the event as a display and
                    // carries no other data.
                    it.putString("shown", "shown")
                    it.putString("title", pushMessage)
                    it.putString("tags", tagsJson)
                    it.putString(RES_NOTIF_ID, resNotificationId)
                }
        }
    }

    /**
     * Sends a push-open event with deeplink, image and video URLs under short keys, and fixes the
     * type to "GOAL_ALERT".
     */
    fun newPushGoalAlertOpenEvent(
        deeplink: String,
        resNotificationId: String,
        title: String,
        imageUrl: String,
        videoUrl: String,
        tagsJson: String
    ) {
        analyticsDispatcher.trackSimpleEvent {
            PrimitiveBundle.newEventBundle()
                .also {
                    it.putString("event", "push_open")
                    it.putStrings(
                        "dl" to deeplink,
                        "title" to title,
                        "imgr" to imageUrl,
                        "vidr" to videoUrl,
                        "type" to "GOAL_ALERT",
                        RES_NOTIF_ID to resNotificationId,
                        "tags" to tagsJson
                    )
                }
        }
    }

    /**
     * Sends the subscription state as the text "true" or "false", and the page key as screen_name,
     * which defaults to the HOME page type.
     */
    fun pushCategorySubscriptionChanged(page: AnalyticsEventConst.PageType = AnalyticsEventConst.PageType.HOME, isSubscribed: Boolean, id: String, title: String) {
        analyticsDispatcher.trackSimpleEvent {
            PrimitiveBundle.newEventBundle()
                    .also {
                        it.putString("event", "push_subscription_change")
                        it.putString("screen_name", page.key)
                        it.putString("subscribed", isSubscribed.toString())
                        it.putString("title", title)
                        it.putString("id", id)
                    }
        }
    }

    /**
     * Records that the push box came into view on the given page, with HOME as the default.
     */
    fun pushBoxAppeared(page: AnalyticsEventConst.PageType = AnalyticsEventConst.PageType.HOME) {
        analyticsDispatcher.trackSimpleEvent {
            PrimitiveBundle.newEventBundle()
                    .also {
                        it.putString("event", "pushbox_in_view")
                        it.putString("screen_name", page.key)
                    }
        }
    }
}
