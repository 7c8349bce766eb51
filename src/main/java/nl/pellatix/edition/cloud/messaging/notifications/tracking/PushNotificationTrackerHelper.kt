/*
 * Reports push notification analytics: a "push" event when a notification is shown and a
 * "push_open" event when one is opened. Opening is detected through each newly created activity's
 * launch intent, by looking for a PushEventData extra under "push_event_data". Both events carry
 * title, message, tags and ids, and go through the TrackingDelegate this class delegates to.
 */
package nl.pellatix.edition.cloud.messaging.notifications.tracking

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.ui.SimpleOnActivityCreatedCallback
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class PushNotificationTrackerHelper(
    private val application: Application,
    private val trackingDelegate: TrackingDelegate
) : TrackingDelegate by trackingDelegate {

    /**
     * Register this once and early so that activities launched from a notification are seen; every
     * extra call adds another callback and counts each open again.
     */
    fun installAutoTrackingListener(app: Application) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "installAutoTrackingListener", null, TolbaakenLogLevel.Debug)
        }

        app.registerActivityLifecycleCallbacks(
            object : SimpleOnActivityCreatedCallback() {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    trackNotificationOpenedFromIntent(activity.intent)
                }
            }
        )
    }

    fun trackNotificationShown(notification: NotificationDomainModel.PushEventData) {
        // Passing this hands the event to the injected TrackingDelegate through the class
        // delegation.
        FirebaseTrackingEvent(
            EVENT_PAIR,
            PUSH_EVENT_PAIR,
            "title" to notification.title,
            "message" to notification.message,
            TAGS_PARAM_KEY to notification.tags,
            "res_notif_id" to notification.resNotificationId,
            "reco_push_id" to notification.recoPushId
        ).trackWithoutScopeWith(this)
    }

    fun trackNotificationOpened(data: NotificationDomainModel.PushEventData) {
        FirebaseTrackingEvent(
            "event" to "push_open",
            PUSH_OPEN_EVENT_PAIR,
            "title" to data.title,
            TAGS_PARAM_KEY to data.tags,
            "message" to data.message,
            "res_notif_id" to data.resNotificationId,
            "reco_push_id" to data.recoPushId
        ).trackWithoutScopeWith(this)
    }

    fun trackNotificationOpenedFromIntent(intent: Intent) {
        // An intent without the extra, such as a normal launcher start, yields null, so no event
        // is sent.
        getNotificationFromIntent(intent)?.let { data ->
            trackNotificationOpened(data)
        }
    }

    fun getNotificationFromIntent(intent: Intent?): NotificationDomainModel.PushEventData? {
        // The extras are unparcelled with the class loader that loaded PushEventData, so the
        // custom Parcelable can be read back.
        intent?.setExtrasClassLoader(NotificationDomainModel.PushEventData::class.java.classLoader)
        // Android 13 (API 33) adds the type-checked getParcelableExtra, and older versions use the
        // deprecated untyped form. A null intent gives null on both paths.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(
                "push_event_data",
                NotificationDomainModel.PushEventData::class.java
            )
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<NotificationDomainModel.PushEventData>(
                "push_event_data"
            )
        }
    }

    companion object {
        private const val TAGS_PARAM_KEY = "tags"

        private val EVENT_PAIR = "event" to "push"
        private val PUSH_EVENT_PAIR = "shown" to "shown"
        private val PUSH_OPEN_EVENT_PAIR = "open" to "open"
    }
}
