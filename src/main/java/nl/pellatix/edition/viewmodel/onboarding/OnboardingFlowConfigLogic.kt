/*
 * Defines the onboarding flow: a first step plus lookup of a step by id, with the companion
 * building the chain from the onboarding_flow_live string array resource.
 */
package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context

import nl.pellatix.edition.R

interface OnboardingFlowConfigLogic {
    val firstStep: OnboardingStep

    fun getStep(stepId: String): OnboardingStep

    companion object {

        fun createFirstStep(context: Context): OnboardingStep {
            val stepStrings =
                context.resources.getStringArray(R.array.onboarding_flow_live)
            // The array is spread so each string becomes its own vararg argument to
            // buildStepChain.
            return OnboardingStepMapper.buildStepChain(*stepStrings)
        }
    }
}
