package nl.pellatix.edition.ui.onboarding

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The skip button of the login information step: hidden, or shown with its label.
 */
sealed interface SkipButtonViewState {
    data object Hidden : SkipButtonViewState
    data class Shown(val text: ViewDataString) : SkipButtonViewState
}
