/*
 * Navigation view state: the items in an immutable list, plus the background color, selected label
 * and icon colors, and the unselected item color and alpha.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

import kotlinx.collections.immutable.ImmutableList
import nl.pellatix.edition.viewdata.ViewDataColor

data class NavigationViewData(
    val items: ImmutableList<NavigationItemViewData>,
    val backgroundColor: ViewDataColor,
    val selectedLabelColor: ViewDataColor,
    val selectedIconColor: ViewDataColor,
    val unselectedItemColor: ViewDataColor,
    val unselectedItemAlpha: Float,
)
