/*
 * Holds the toolbar settings for the sections screen, with every field defaulted so callers
 * override only what differs.
 */
package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * By default it shows the sections title string resource, colours the status bar with neutral_100
 * from the light and dark palettes, has no actions or navigation, and draws an underline.
 */
data class SectionsToolbarViewData(
    val title: ViewDataString = ResourceString(R.string.LiveFeed_sections_title),
    val statusBarColor: ViewDataColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100),
    val actions: ToolbarViewData.Actions = ToolbarViewData.Actions.None,
    val navigation: ToolbarViewData.ToolbarNavigation = ToolbarViewData.ToolbarNavigation.None,
    val decoration: ToolbarViewData.Decoration = ToolbarViewData.Decoration.Underline()
)
