package nl.pellatix.edition.domain.push

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import nl.pellatix.edition.domain.analytics.dispatcher.manager.TrackingManager

/**
 * Constructing this registers a lifecycle callback on the application. Each extra instance adds
 * another callback, and each would track the same push open again.
 */
class NotificationTrackerHelper
    @Inject
    constructor(
        application: Application,
        private val tracker: TrackingManager,
    ) {
        init {
            installAutoTrackingListener(application)
        }

        /**
         * Automatically tracks that a push was opened. If you notice tracking issues for
         * automatically tracking push open events, this is a good first place to look for the
         * source of the issues.
         * @param application the application that we should install the onCreate listener on.
         */
        fun installAutoTrackingListener(application: Application): Unit =
            application.registerActivityLifecycleCallbacks(
                OnActivityCreatedCallback(onCreated = { activity: Activity, bundle: Bundle? ->
                    // a push open was intended if there was no previous state to recreate and the
                    // activity was opened by a push open event.
                    if (bundle == null && wasOpenedFromNotification(activity.intent)) {
                        trackNotificationOpened(activity.intent)
                    }
                }),
            )

        // Only these four types produce a show event; UrlTeaser, EomEditorial and invalid
        // notifications are ignored.
        fun trackNotificationShown(notification: PellatixNotification) {
            when (notification) {
                is PellatixNotification.OpenArticleNotification -> {
                    tracker.push.newPushShowEvent(
                        pushMessage = notification.message,
                        tagsJson = notification.tagsJson,
                        resNotificationId = notification.resNotificationId,
                    )
                }
                is PellatixNotification.OpenEditionNotification -> {
                    tracker.push.newPushShowEvent(
                        pushMessage = notification.message,
                        tagsJson = notification.tagsJson,
                        resNotificationId = notification.resNotificationId,
                    )
                }
                is PellatixNotification.GoalAlertNotification -> {
                    tracker.push.newPushShowEvent(
                        pushMessage = notification.text,
                        tagsJson = notification.tagsJson,
                        resNotificationId = notification.resNotificationId,
                    )
                }

                is PellatixNotification.EomPublishedNotification -> {
                    tracker.push.newPushShowEvent(
                        pushMessage = notification.eventMessage,
                        tagsJson = notification.tagsJson,
                        resNotificationId = notification.resNotificationId,
                    )
                }

                else -> { /* NOP */ }
            }
        }

        @VisibleForTesting
        fun trackNotificationOpened(intent: Intent) {
            // Reads back what addDataToIntent stored. Goal alerts use their own event, with the
            // deep link as the open label.
            when (val notification = getNotificationFromIntent(intent)) {
                is PellatixNotification.OpenArticleNotification -> {
                    tracker.push
                        .newPushOpenEvent(
                            pushMessage = notification.message,
                            tagsJson = notification.tagsJson,
                            resNotificationId = notification.resNotificationId,
                        )
                }
                is PellatixNotification.OpenEditionNotification -> {
                    tracker.push
                        .newPushOpenEvent(
                            pushMessage = notification.message,
                            tagsJson = notification.tagsJson,
                            resNotificationId = notification.resNotificationId,
                        )
                }
                is PellatixNotification.EomPublishedNotification -> {
                    tracker.push
                        .newPushOpenEvent(
                            pushMessage = notification.eventMessage,
                            tagsJson = notification.tagsJson,
                            resNotificationId = notification.resNotificationId,
                        )
                }
                is PellatixNotification.GoalAlertNotification -> {
                    tracker.push
                        .newPushGoalAlertOpenEvent(
                            deeplink = notification.deepLink,
                            resNotificationId = notification.resNotificationId,
                            title = notification.title,
                            imageUrl = notification.imageUrl,
                            videoUrl = notification.videoUrl,
                            tagsJson = notification.tagsJson,
                        )
                }
                else -> { /* NOP */ }
            }
        }

        /**
         * Returns true when the given [Intent] can be parsed into
         * a [PellatixNotification] of any type.
         */
        fun wasOpenedFromNotification(intent: Intent?): Boolean =
            getNotificationFromIntent(intent = intent) != null

        /**
         * Adds notification data to an intent, so that it can be parsed after a deeplink
         * causes the system to launch a new activity.
         */
        fun addDataToIntent(
            notification: PellatixNotification,
            intent: Intent,
        ) {
            // This key must stay equal to the one read in getNotificationFromIntent, or opened
            // pushes are never recognised or tracked.
            intent.putExtra(
                "notification_data",
                notification,
            )
        }

        private fun getNotificationFromIntent(intent: Intent?): PellatixNotification? {
            // Sets the class loader so the extras can rebuild PellatixNotification; without it,
            // unparcelling app classes can fail.
            intent?.setExtrasClassLoader(PellatixNotification::class.java.classLoader)
            // Returns null for a null intent or when the extra is absent.
            @Suppress("DEPRECATION")
            return intent?.getParcelableExtra("notification_data")
        }
    }
