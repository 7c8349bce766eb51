package nl.pellatix.edition.feature.sections.mapper

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData

/**
 * The title comes from the argument; statusBarColor becomes a custom toolbar background, other
 * fields pass through unchanged.
 */
fun SectionsToolbarViewData.mapToToolbarViewData(title: String): ToolbarViewData = ToolbarViewData(
    navigation = navigation,
    title = ToolbarViewData.Content.Title(title),
    actions = actions,
    decoration = decoration,
    colorStyle = ToolbarViewData.ToolbarBackgroundColor.Custom(statusBarColor)
)
