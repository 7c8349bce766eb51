/*
 * A shared ToolbarActionListener that ignores every toolbar action, for toolbars whose actions
 * need no handling.
 */
package nl.pellatix.edition.article.presentation.ui.toolbar

import nl.pellatix.edition.component.toolbar.ToolbarActionListener
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

val NoOpToolbarActionListener = object : ToolbarActionListener {
    override fun onToolbarAction(action: ToolbarViewData.ToolbarAction) {}
}
