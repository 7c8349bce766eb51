/*
 * Draws the paywall toolbar with back navigation and the account logo, using the night logo when
 * dark mode is enabled. Only the navigation callback is passed on to Toolbar.
 */
package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.runtime.Composable
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.ui.icon.DpgIcons

@Composable
fun PayWallToolbar(
    onNavigationClick: (ToolbarViewData.ToolbarNavigation) -> Unit
) {
    Toolbar(
        viewData = ToolbarViewData(
            ToolbarViewData.ToolbarNavigation.Back,
            ToolbarViewData.Content.Image(
                drawable = if (isDarkModeEnabled()) DpgIcons.logo.logoDpgAccountNight else DpgIcons.logo.logoDpgAccount
            ),
        ),
        onNavigationClick = onNavigationClick
    )
}
