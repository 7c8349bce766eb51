package nl.pellatix.edition.viewmodel.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.ui.onboarding.OnboardingActivity
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity
import java.util.NoSuchElementException
import kotlin.reflect.KClass

object OnboardingStepMapper {
    /**
     * This mapper is used to map config-based steps to the actual classnames of the steps, by using this class, we can add own steps which are not in this list.
     */
    var extraMapper: (stepId: String, next: OnboardingStep) -> OnboardingStep? = { _, _ -> null }

    /**
     * Builds a chain of [OnboardingStep] objects based on the provided configuration items.
     *
     * The resulting list contains actual [OnboardingStep] objects, ready to be started.
     *
     * @param configItems The list of configuration item names to map to [OnboardingStep] instances.
     * @return The head of the [OnboardingStep] chain.
     *
     * @throws NoSuchElementException When we can't find the head of the generated chain, this should NEVER happen, except when all the input data is wrong
     */
    fun buildStepChain(
        vararg configItems: String
    ): OnboardingStep {
        // The chain is built back to front so each step is created with its successor already
        // known. The tail is the final step.
        var nextStep = OnboardingStep.finalIntent()
        val steps = configItems
            .asList()
            .asReversed()
            .map { configItem ->
                nextStep = stepForConfigItem(
                    stepId = configItem,
                    next = nextStep
                )
                // For ("intro", "pushsettings") this builds pushsettings, pointing to final, and
                // then intro, pointing to pushsettings. That gives steps = [pushsettings, intro].
                nextStep
            }

        // With no items, or when no built step carries the first id, this throws
        // NoSuchElementException. If the first id appears again later, this picks that later copy,
        // whose chain is shorter.
        return steps.first { step -> step.stepId == configItems.asList().first() }
    }

    fun <T : Activity> toStep(
        activityClass: KClass<T>,
        stepId: String,
        next: OnboardingStep,
        flags: Int = 0,
        extras: Bundle? = null
    ): OnboardingStep = OnboardingStep.fromActivityClass(
        activityClass = activityClass,
        extraFlags = flags,
        extrasBundle = extras,
        nextStep = next,
        stepId = stepId
    )

    fun stepForConfigItem(stepId: String, next: OnboardingStep): OnboardingStep {
        // Try to get a step from the custom mapper
        val customStep = extraMapper(stepId, next)
        // A custom step takes precedence over a built-in step with the same id.
        if (customStep != null) return customStep // if we have a custom step, return it

        // Check if we have a step in the default mapping
        return internalStepForConfigItem(stepId, next)
    }

    fun internalStepForConfigItem(stepId: String, next: OnboardingStep): OnboardingStep = when (stepId) {
        "pushsettings" -> toStep(OnboardingPushSettingsActivity::class, stepId, next)
        "intro" -> toStep(OnboardingActivity::class, stepId, next, flags = Intent.FLAG_ACTIVITY_NO_ANIMATION)
        "sso-login" -> {
            val bundle = Bundle().apply {
                putSerializable("login_medium", LoginMedium.ONBOARDING)
            }
            toStep(
                OnboardingLoginInformationActivity::class,
                stepId,
                next,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                extras = bundle
            )
        }
        "privacywall" -> toStep(OnboardingPrivacyWallActivity::class, stepId, next)
        else -> throw IllegalArgumentException("Unknown config item: $stepId")
    }
}
