/*
 * Holds what one onboarding dialog page displays, an optional image id and a title, together with
 * the domain item that page stands for.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog.model

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class OnboardingDialogItemViewData(
    val imageRes: Int?,
    val title: StyleableViewDataString,
    val onboardingDialogItem: OnboardingDialogItem,
)
