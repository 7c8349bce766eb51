/*
 * Sends one analytics event that describes the user's push setup: whether notifications are
 * allowed, and which push token is held or a placeholder when there is none.
 */
package nl.pellatix.edition.cloud.messaging.notifications.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.AnalyticsUtils
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class FirebasePushTokenTracker(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val pushTokenRepository: PushTokenRepository,
    private val pushPermissionsRepository: PushPermissionsRepository,
    private val appScope: CoroutineScope
) {

    fun trackUserDataToken() {
        // Runs in the app-wide scope, so the caller returns at once while the repository reads
        // suspend and finish later.
        appScope.launch {
            // first() suspends until the permission flow emits, then takes that single value.
            var event = FirebaseTrackingEvent(
                EVENT_NAME_PAIR,
                "allow_notifications" to pushPermissionsRepository
                    .hasPushNotificationsPermission
                    .first()
            )

            // A missing token is reported as "not assigned" rather than leaving the push_token
            // parameter out.
            event = event.appendOrOverride(
                AnalyticsUtils.sliceValue(
                    PUSH_TOKEN_PARAM_KEY,
                    pushTokenRepository.getPushToken() ?: "not assigned"
                )
            )

            analyticsDispatcher.track(event)
        }
    }

    companion object {
        const val PUSH_TOKEN_PARAM_KEY = "push_token"

        val EVENT_NAME_PAIR = "event" to "user_push_data"
    }
}
