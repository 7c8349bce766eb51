/*
 * Screen state is either the data-less Idle object or Content wrapping the papers view data.
 */
package nl.pellatix.edition.feature.edition.shared.model

sealed class EditionClassicPaperScreenViewState {
    data object Idle : EditionClassicPaperScreenViewState()
    data class Content(val viewData: EditionClassicPapersViewData) : EditionClassicPaperScreenViewState()
}
