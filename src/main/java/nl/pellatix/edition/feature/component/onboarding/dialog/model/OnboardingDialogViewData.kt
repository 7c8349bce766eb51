/*
 * Gathers everything the onboarding dialog renders: the ordered page list, the next, last and
 * previous button texts with their colours (any colour may be null) and one alpha value for the
 * content.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

data class OnboardingDialogViewData(
    val items: List<OnboardingDialogItemViewData>,
    val nextButtonBackgroundColor: ViewDataColor?,
    val nextButtonText: StyleableViewDataString,
    val lastButtonText: StyleableViewDataString,
    val previousButtonBackgroundColor: ViewDataColor?,
    val previousButtonText: StyleableViewDataString,
    val previousButtonBorderColor: ViewDataColor?,
    val contentAlpha: Float,
)
