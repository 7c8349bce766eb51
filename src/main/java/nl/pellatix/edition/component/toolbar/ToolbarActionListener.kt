/*
 * Single callback through which an implementer receives toolbar actions.
 */
package nl.pellatix.edition.component.toolbar

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

interface ToolbarActionListener {

    fun onToolbarAction(action: ToolbarViewData.ToolbarAction)
}
