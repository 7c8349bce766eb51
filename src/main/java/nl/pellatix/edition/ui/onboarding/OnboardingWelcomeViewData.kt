/*
 * Immutable set of text, image and toolbar styling that the onboarding welcome screen renders,
 * compared by value as a data class.
 */
package nl.pellatix.edition.ui.onboarding

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataString

data class OnboardingWelcomeViewData(
    val intro: StyleableViewDataString,
    val image: WelcomeImage,
    val confirmButtonText: ViewDataString,
    val toolbarDecoration: ToolbarViewData.Decoration,
)
