/*
 * Draws the bookmarks screen toolbar with a back arrow and the localized bookmarks title.
 */
package nl.pellatix.edition.bookmark.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.bookmark.R

@Composable
fun BookmarksToolbar(onCloseClick: () -> Unit) {
    // The back tap only calls the caller's onCloseClick, so the caller decides how the screen
    // closes.
    Toolbar(
        viewData = ToolbarViewData(
            navigation = ToolbarViewData.ToolbarNavigation.Back,
            content = ToolbarViewData.Content.Title(stringResource(R.string.SectionList_bookmarks_title))
        ),
        onNavigationClick = { onCloseClick() }
    )
}
