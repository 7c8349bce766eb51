/*
 * Provides the callbacks the privacy gate SDK needs from the app: it forwards SDK analytics events
 * to the app's analytics dispatcher and handles login requests. onAnalyticsEvent turns an event
 * name and body into one Firebase tracking event, sends it and logs it at debug level when a
 * logger is set. doLogin opens the login screen only for a logged-out user, then calls the
 * login-or-cancel observer, and in every case returns a result built from the access token use
 * case.
 */
package nl.pellatix.feature.component.privacy.presentation

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoginOrCancelEventUseCase
import nl.pellatix.edition.navigation.Router

class PrivacySdkRequiredInterfaceImpl(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeLoggedInStateChangeOrCancelEvent: ObserveLoginOrCancelEventUseCase,
    private val router: Router,
) : PrivacyGateSdkRequiredInterface {

    /**
     * Forwards analytics events raised by the privacy gate SDK to the app's analytics dispatcher.
     */
    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, Any>) {
        // The event name is stored under the "event" key, next to the body entries added below.
        val trackingEvent = FirebaseTrackingEvent(
            "event" to eventName,
        )
        // Every body value is turned into text with toString, so 3 arrives as "3" and true arrives
        // as "true".
        trackingEvent.putStringMap(eventBody.mapValues { it.value.toString() })

        analyticsDispatcher.track(trackingEvent)
        // When no logger is installed, logging is skipped, but the event has already been tracked
        // by then.
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(
                logger,
                null,
                "Analytics event tracked: ${trackingEvent.dataMap()}",
                null,
                TolbaakenLogLevel.Debug,
            )
        }
    }

    override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult {
        // A user who is already logged in skips navigation and goes straight to the token lookup.
        if (!isLoggedInUseCase()) {
            router.navigateTo(
                activity,
                Router.Destination.Login(
                    onboardingFlow = false,
                    isLoggedIn = false,
                    loginMedium = LoginMedium.PRIVACY,
                ),
            )
            // This observer is called only after navigating to login, and its return value is
            // ignored; the outcome shows only through the token read below.
            observeLoggedInStateChangeOrCancelEvent()
        }

        // A cancelled login also reaches this line, and the result then holds whatever the token
        // use case returns in that state.
        return PrivacyGateSdkLoginResult(getAccessTokenUseCase())
    }
}
