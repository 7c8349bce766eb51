/*
 * Defines a closed set of events for onboarding push settings, so a when expression over them can
 * cover every case without an else branch.
 */
package nl.pellatix.edition.viewmodel.onboarding

import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData

sealed class OnboardingPushSettingsInteraction {
    /**
     * The only event that carries data; the other three are singleton objects with no fields.
     */
    data class OnCategoryCheckedChange(val categoryData: PushCategoryEnabledData) : OnboardingPushSettingsInteraction()
    data object OnRetryClick : OnboardingPushSettingsInteraction()
    data object OnContinueClick : OnboardingPushSettingsInteraction()
    data object OnReturnFromNotificationSettings : OnboardingPushSettingsInteraction()
}
