/*
 * Builds the onboarding login screen's state. It combines the observed logged-in state with a
 * stored SSO-session flag into a LoginViewState, then combines that with an onboarding-flow flag
 * and passes the result through the view-data mapper. Both StateFlows start eagerly in
 * viewModelScope, so they are collected from construction. Login, the SSO check and the consent
 * refresh each run inside launch, while onboarding-step and tracking behavior is delegated to the
 * injected delegates.
 */
package nl.pellatix.edition.viewmodel.onboarding

import javax.inject.Inject
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.isDisabledOnboardingSkipButton
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationViewData
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationViewDataMapper
import nl.pellatix.edition.ui.onboarding.tracking.OnboardingTrackingDelegate
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@HiltViewModel
class OnboardingLoginInformationViewModel @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val configManager: ConfigManager,
    private val onboardingStepDelegate: OnboardingStepDelegate,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val onboardingTrackingDelegate: OnboardingTrackingDelegate,
    private val onboardingLoginInformationViewDataMapper: OnboardingLoginInformationViewDataMapper,
    private val consentManager: ConsentManager,
) : ViewModel(),
    OnboardingStepDelegate by onboardingStepDelegate,
    OnboardingTrackingDelegate by onboardingTrackingDelegate {

    /**
     * Stays false until setIsOnboardingFlow is called, and each change re-emits loginInfoViewData.
     */
    private val isOnboardingFlowState = MutableStateFlow(false)
    /**
     * Written only by checkSsoSession and read only inside the LoggedIn payload, so while logged
     * out the state stays NotLoggedIn whatever this holds.
     */
    private val _isSsoSessionFlowState = MutableStateFlow(false)
    /**
     * For example, logged in with no SSO session gives LoggedIn(false). The state reads
     * NotLoggedIn until the observed flow first emits.
     */
    val loginViewState: StateFlow<LoginViewState> = observeLoggedInStateChangeUseCase()
        .combine(_isSsoSessionFlowState) { isLoggedIn, isSSOSession ->
            if (isLoggedIn) LoginViewState.LoggedIn(isSSOSession) else LoginViewState.NotLoggedIn
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = LoginViewState.NotLoggedIn,
        )

    /**
     * Must stay declared after loginViewState, because it reads that property during
     * initialization. Its initial value uses the mapper's defaults, so the logged-in status is
     * read once through isLoggedInUseCase and isOnboarding is false. Later emissions take the
     * logged-in status from loginViewState instead.
     */
    val loginInfoViewData: StateFlow<OnboardingLoginInformationViewData> =
        combine(isOnboardingFlowState, loginViewState) { isOnboardingFlow, loginViewState ->
            getOnboardingLoginInformationViewData(
                isLoggedIn = loginViewState is LoginViewState.LoggedIn,
                isOnboarding = isOnboardingFlow,
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = getOnboardingLoginInformationViewData(),
        )

    init {
        // Runs after the property initializers above it, so both flows already exist when the
        // delegated scope setup is called.
        setLoginInfoScreenScope()
    }

    fun setIsOnboardingFlow(value: Boolean) {
        isOnboardingFlowState.value = value
    }

    /**
     * A one-shot synchronous read, unlike the observed loginViewState.
     */
    fun isLoggedIn(): Boolean {
        return isLoggedInUseCase()
    }

    fun startLoginFlow(activity: Activity, loginMedium: LoginMedium) {
        launch {
            authenticationFlowHelper.login(activity, loginMedium)
        }
    }

    /**
     * Checks whether the user has an SSO session running and stores the result for the login view state.
     */
    fun checkSsoSession(activity: FragmentActivity) {
        launch {
            _isSsoSessionFlowState.update {
                // The suspend result replaces the stored flag and passes the launching block's
                // receiver along; true flips a logged-in state to LoggedIn(true).
                authenticationFlowHelper.isSsoSessionFlow(this, activity)
            }
        }
    }

    /**
     * Returns the Job so callers can wait for or cancel the refresh.
     */
    fun refreshConsent(activity: Activity): Job {
        return launch {
            consentManager.refreshConsent(activity)
        }
    }

    fun onScreenView() {
        trackScreenView()
    }

    /**
     * The defaults serve the initial value of loginInfoViewData.
     */
    fun getOnboardingLoginInformationViewData(
        isLoggedIn: Boolean = isLoggedIn(),
        isOnboarding: Boolean = false,
    ): OnboardingLoginInformationViewData =
        onboardingLoginInformationViewDataMapper(
            configManager.isDisabledOnboardingSkipButton,
            isLoggedIn,
            isOnboarding,
        )
}
