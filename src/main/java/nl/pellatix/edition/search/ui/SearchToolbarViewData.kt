/*
 * Holds the search toolbar's display settings. The defaults are the live search title from string
 * resources, no actions, no navigation and an underline decoration, so callers pass only the
 * values that differ.
 */
package nl.pellatix.edition.search.ui

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

data class SearchToolbarViewData(
    val title: ViewDataString = ResourceString(R.string.Menu_live_search_title),
    val actions: ToolbarViewData.Actions = ToolbarViewData.Actions.None,
    val navigation: ToolbarViewData.ToolbarNavigation = ToolbarViewData.ToolbarNavigation.None,
    val decoration: ToolbarViewData.Decoration = ToolbarViewData.Decoration.Underline()
)
