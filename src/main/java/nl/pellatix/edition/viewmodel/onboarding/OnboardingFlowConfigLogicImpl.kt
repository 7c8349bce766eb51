/*
 * Looks up onboarding steps by walking the nextStep links from firstStep and comparing each stepId
 * until one matches or the final step is reached.
 */
package nl.pellatix.edition.viewmodel.onboarding

import java.util.NoSuchElementException

class OnboardingFlowConfigLogicImpl(override val firstStep: OnboardingStep) :
    OnboardingFlowConfigLogic {


    override fun getStep(stepId: String): OnboardingStep {
        var currentStep: OnboardingStep = firstStep
        while (!currentStep.isFinalStep) {
            if (currentStep.stepId == stepId) {
                return currentStep
            } else {
                currentStep = currentStep.nextStep
            }
        }
        // Reached when the walk hits the final step without a match, so unknown ids end here.
        throw NoSuchElementException("No element in chain with stepId: `$stepId`")
    }
}
