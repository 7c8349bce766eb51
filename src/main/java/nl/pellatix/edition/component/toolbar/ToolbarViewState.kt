/*
 * The three states the article toolbar can take: content from view data, hidden, or the paywall
 * variant.
 */
package nl.pellatix.edition.component.toolbar

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

sealed class ToolbarViewState {
    data class Content(val viewData: ToolbarViewData) : ToolbarViewState()
    data object Hidden : ToolbarViewState()
    data object PayWall : ToolbarViewState()
}
