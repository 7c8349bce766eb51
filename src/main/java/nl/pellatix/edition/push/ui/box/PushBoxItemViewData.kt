/*
 * Carries one push category row for display: its id, styled title, selection/enabled state and
 * bell icon.
 */
package nl.pellatix.edition.push.ui.box

import androidx.annotation.DrawableRes
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

internal data class PushBoxItemViewData(
    val id: String,
    val title: StyleableViewDataString,
    val itemState: PushBoxItemState,
    @DrawableRes val iconRes: Int,
)
