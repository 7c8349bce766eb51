/*
 * Holds a confirm button's label text and its enabled state.
 */
package nl.pellatix.edition.ui.onboarding

import nl.pellatix.edition.viewdata.ViewDataString

data class ConfirmButtonViewData(
    val text: ViewDataString,
    val isEnabled: Boolean
)
