/*
 * Holds a composition local through which toolbar actions report their on-screen bounds to an
 * ancestor.
 */
package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Rect
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction

object ToolbarLocals {

    /**
     * The default is a no-op, so reporting bounds with no provider above does nothing.
     */
    val LocalToolbarActionBounds: ProvidableCompositionLocal<(ToolbarAction, Rect) -> Unit> =
        staticCompositionLocalOf { { _, _ -> } }
}
