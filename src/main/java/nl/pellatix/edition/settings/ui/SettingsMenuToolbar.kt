/*
 * Builds the settings menu toolbar from SettingsToolbarViewData and passes it to the shared
 * Toolbar at a fixed height taken from resources. The toolbar shows the given title, or the large
 * logo when the title is null. Its decoration comes from the current brand, and its background
 * uses neutral_100 in both the light and dark variants. Navigation clicks go to the caller
 * unchanged, carrying the navigation type that was clicked.
 */
package nl.pellatix.edition.settings.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.settings.model.SettingsToolbarViewData
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.ui.icon.DpgIcons

@Composable
fun SettingsMenuToolbar(data: SettingsToolbarViewData, onNavigationClick: (ToolbarViewData.ToolbarNavigation) -> Unit) {
    val navigationData = data.toolbarNavigation
    // A null title falls back to the logo image rather than an empty title.
    val toolbarContent = data.title?.let {
        ToolbarViewData.Content.Title(text = it())
    } ?: ToolbarViewData.Content.Image(DpgIcons.logo.logoLargeDrawableAlt)

    val toolbarViewData = ToolbarViewData(
        navigation = navigationData,
        content = toolbarContent,
        decoration = AppTheme.brand.mapToToolbarTitleDecoration(),
        backgroundColor = ToolbarViewData.ToolbarBackgroundColor.Custom(
            RawColor(
                light = AppLightColors.neutral_100,
                dark = AppDarkColors.neutral_100
            )
        )
    )

    Toolbar(
        viewData = toolbarViewData,
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.live_menu_toolbar_height)),
        onNavigationClick = onNavigationClick
    )
}
