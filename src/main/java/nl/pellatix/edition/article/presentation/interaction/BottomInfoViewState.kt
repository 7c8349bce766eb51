/*
 * Either hides the bottom information area or shows it with the InformationViewData to render.
 */
package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.article.model.information.InformationViewData

sealed class BottomInfoViewState {
    data object Hidden : BottomInfoViewState()
    data class Visible(val informationViewData : InformationViewData) : BottomInfoViewState()
}
