/*
 * Backs the onboarding intro screen by exposing welcome view data and handing step and tracking
 * calls to injected delegates through Kotlin interface delegation. The view data is one mapper
 * result held in a StateFlow. Building the view model sets the welcome screen scope, and
 * onScreenView reports a screen view.
 */
package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.edition.ui.onboarding.OnboardingWelcomeViewDataMapper
import nl.pellatix.edition.ui.onboarding.tracking.OnboardingTrackingDelegate

@HiltViewModel
class OnboardingIntroViewModel @Inject constructor(
    private val onboardingTrackingDelegate: OnboardingTrackingDelegate,
    private val onboardingStepDelegate: OnboardingStepDelegate,
    private val onboardingWelcomeViewDataMapper: OnboardingWelcomeViewDataMapper
) : ViewModel(),
    OnboardingStepDelegate by onboardingStepDelegate,
    OnboardingTrackingDelegate by onboardingTrackingDelegate {

    /**
     * flowOf emits one value and completes, and Eagerly starts collecting at once, so the state
     * holds the mapper result. The mapper runs twice: once for the initial value and once for the
     * emitted one.
     */
    val viewData = flowOf(onboardingWelcomeViewDataMapper())
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = onboardingWelcomeViewDataMapper()
        )

    /**
     * Runs at construction, so the scope is set before any onScreenView call.
     */
    init {
        setWelcomeScreenScope()
    }

    /**
     * Forwards to trackScreenView, which the class gets through one of its delegated interfaces.
     */
    fun onScreenView() {
        trackScreenView()
    }

}
