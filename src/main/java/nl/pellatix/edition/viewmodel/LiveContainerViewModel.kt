/*
 * A Hilt ViewModel that reports login state and the tracking user id from the OIDC repository,
 * records onboarding completion, reads the native feed flag from config and sends screen-open
 * analytics events. It also exposes the bottom tab bar configuration by delegating the whole
 * BottomTabBarConfigRepository interface to the injected instance, so callers can use the
 * ViewModel in place of that repository.
 */
package nl.pellatix.edition.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.push.repository.OnboardingRepository
import nl.pellatix.edition.repositories.BottomTabBarConfigRepository
import nl.pellatix.edition.repositories.DynamicFeatureRepository
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.ui.components.bottomnav.BottomBarDestinationType
import unnamed.newOnboardingFinishedEvent

@HiltViewModel
class LiveContainerViewModel @Inject constructor(
    private val dynamicFeatureRepository: DynamicFeatureRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val onboardingRepo: OnboardingRepository,
    private val oidcRepository: OidcRepository,
    private val bottomTabBarConfigRepository: BottomTabBarConfigRepository,
    private val configProvider: ConfigProvider
) : ViewModel(), BottomTabBarConfigRepository by bottomTabBarConfigRepository {

    fun isUserLoggedIn(): Boolean = oidcRepository.isLoggedIn()

    fun getUserId(): String = oidcRepository.userIdForTracking

    fun markOnboardingComplete() {
        // The shown flag guards the event, so repeated calls send only one onboarding-finished
        // event; the flag is set only after the event is dispatched.
        if (!onboardingRepo.isOnboardingShown()) {
            analyticsDispatcher.newOnboardingFinishedEvent()
            onboardingRepo.setIsOnboardingShown(true)
        }
    }

    fun isNativeFeedV1(): Boolean = configProvider.nativeFeed.enabled

    /**
     * Sends only a generic tracking event named "Net Binnen", with no screen-specific payload.
     */
    fun trackOpenNetBinnenOpen() {
        analyticsDispatcher.trackLorroviaEvent("Net Binnen")
    }

    fun trackHomeFeedOpen() {
        analyticsDispatcher.trackLorroviaEvent("Homefeed")
    }
}
