/*
 * Renders the article toolbar for a ToolbarViewState. Content draws the full Toolbar with both
 * callbacks, PayWall draws PayWallToolbar with only the navigation callback, and Hidden draws
 * nothing. The when needs no else because ToolbarViewState is sealed.
 */
package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.runtime.Composable
import nl.pellatix.edition.component.toolbar.ToolbarViewState

@Composable
fun ArticleToolbarScreen(
    state: ToolbarViewState,
    onNavigationClick: (ToolbarViewData.ToolbarNavigation) -> Unit,
    onToolbarActionClicked: (ToolbarViewData.ToolbarAction) -> Unit
) {
    when (state) {
        is ToolbarViewState.Content -> Toolbar(
            viewData = state.viewData,
            onNavigationClick = onNavigationClick,
            onActionClick = onToolbarActionClicked
        )

        ToolbarViewState.PayWall -> PayWallToolbar(onNavigationClick = onNavigationClick)
        ToolbarViewState.Hidden -> Unit
    }
}
