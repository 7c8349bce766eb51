/*
 * Builds the view data for the whole onboarding dialog from an ordered list of items. Each item
 * goes through OnboardingDialogItemViewDataMapper, and the button texts and colors come from the
 * brand extension functions in OnboardingDialogViewDataMapperKt.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog.converter

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.feature.component.onboarding.dialog.R
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogViewData
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

/**
 * The injected brand sets the button colors and the button font family.
 */
class OnboardingDialogViewDataMapper @Inject constructor(
    val brand: DpgBrand,
    val onboardingDialogItemModelToViewDataMapper: OnboardingDialogItemViewDataMapper,
) {
    operator fun invoke(items: List<OnboardingDialogItem>): OnboardingDialogViewData {
       // The skip button text uses the same colors as the next button. contentAlpha is 0f when the
       // list has zero or one item and 1f when it has two or more; for example, three items give
       // 1f.
       return OnboardingDialogViewData(
           items = items.map { onboardingDialogItemModelToViewDataMapper(it) },
           nextButtonBackgroundColor = brand.toNextButtonOverrideBackgroundColor(),
           nextButtonText = StyleableViewDataString(
               text = ResourceString(R.string.Paper_onboarding_button_next),
               style = ResponsiveTextStyle(brand.toButtonTextStyle()),
               color = brand.toNextButtonOverrideTextColor()
           ),
           lastButtonText = StyleableViewDataString(
               text = ResourceString(R.string.Paper_onboarding_button_skip),
               style = ResponsiveTextStyle(brand.toButtonTextStyle()),
               color = brand.toNextButtonOverrideTextColor()
           ),
           previousButtonText = StyleableViewDataString(
               text = ResourceString(R.string.Paper_onboarding_button_previous),
               style = ResponsiveTextStyle(brand.toButtonTextStyle()),
               color = brand.toPreviousButtonOverrideTextColor()
           ),
           previousButtonBackgroundColor = brand.toPreviousButtonOverrideBackgroundColor(),
           previousButtonBorderColor = brand.toPreviousButtonOverrideBorderColor(),
           contentAlpha = if (items.size > 1) 1f else 0f
       )
    }
}
