package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import android.content.Intent
import nl.pellatix.edition.domain.onboarding.SetOnboardingShownUseCase
import nl.pellatix.edition.ui.onboarding.tracking.OnboardingTrackingDelegate

class OnboardingStepDelegateImpl(
    private val onboardingTrackingDelegate: OnboardingTrackingDelegate,
    private val setOnboardingShownUseCase: SetOnboardingShownUseCase,
    private val onboardingFlowConfigLogic: OnboardingFlowConfigLogic
) : OnboardingStepDelegate {

    override suspend fun getNextOnboardingIntent(
        context: Context,
        stepName: String
    ): Intent? {
        // Get the next step based on the current step name
        val nextStep = onboardingFlowConfigLogic.getStep(stepName).nextStep
        // Finishing is tracked and persisted only when the step after stepName is the final one.
        if (nextStep is OnboardingStep.FinalStep) {
            // If the next step is the final step, track the finish and mark onboarding as shown
            onboardingTrackingDelegate.trackOnboardingFinished()
            setOnboardingShownUseCase()
        }
        // For the final step this returns null, which tells callers onboarding has ended.
        return nextStep.getIntent(context)
    }

    override fun getFirstOnboardingIntent(context: Context): Intent? {
        // Get the first step from the configuration logic
        val firstStep = onboardingFlowConfigLogic.firstStep
        return firstStep.getIntent(context)
    }
}
