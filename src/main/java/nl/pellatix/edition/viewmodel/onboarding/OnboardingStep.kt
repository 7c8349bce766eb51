/*
 * Models onboarding as a singly linked chain of steps, each holding its successor in nextStep and
 * ending at a FinalStep. An ActivityOnboardingStep builds an explicit Intent for its activity
 * class with its flags and optional extras. FinalStep gives no intent and throws when asked for a
 * successor, so callers must check isFinalStep or the type before following nextStep. The
 * companion functions create either kind of step.
 */
package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.NoSuchElementException
import kotlin.reflect.KClass

sealed interface OnboardingStep {
    val nextStep: OnboardingStep
    val stepId: String
    val isFinalStep: Boolean

    fun getIntent(context: Context): Intent?

    // Terminates the chain; it has no intent and no next step
    class FinalStep(override val stepId: String) : OnboardingStep {
        override val isFinalStep: Boolean = true
        override val nextStep: OnboardingStep
            get() = throw NoSuchElementException("No more steps after final step. This should not be called")

        override fun getIntent(context: Context): Intent? {
            return null
        }
    }

    // Helper class to be able build a linked list of OnboardingSteps
    class ActivityOnboardingStep(
        val activityClass: KClass<*>,
        val extraFlags: Int,
        val extrasBundle: Bundle?,
        override val nextStep: OnboardingStep,
        override val stepId: String
    ) : OnboardingStep {
        override val isFinalStep: Boolean = false

        override fun getIntent(context: Context) = Intent(
            context,
            activityClass.java
        ).apply {
            // addFlags ORs extraFlags into the intent, so a value of 0 adds nothing.
            addFlags(extraFlags)
            extrasBundle?.let { putExtras(it) }
        }

        /**
         * Includes nextStep, so the output prints the rest of the chain recursively; extrasBundle
         * is left out.
         */
        override fun toString(): String =
            "ActivityOnboardingStep(activityClass=$activityClass, extraFlags=$extraFlags, nextStep=$nextStep, stepId='$stepId')"
    }

    companion object {
        fun finalIntent(): OnboardingStep = FinalStep("no-step-id")

        fun fromActivityClass(
            activityClass: KClass<*>,
            extraFlags: Int,
            extrasBundle: Bundle?,
            nextStep: OnboardingStep,
            stepId: String
        ): OnboardingStep = ActivityOnboardingStep(activityClass, extraFlags, extrasBundle, nextStep, stepId)
    }
}
