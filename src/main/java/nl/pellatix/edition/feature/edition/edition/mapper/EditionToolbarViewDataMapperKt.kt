/*
 * Turns the edition toolbar model into a generic toolbar with search navigation, the given title
 * and the profile action as its single icon.
 */
@file:JvmName("EditionToolbarViewDataMapperKt")

package nl.pellatix.edition.feature.edition.edition.mapper

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData

fun EditionToolbarViewData.mapToToolbarViewData(title: String): ToolbarViewData =
    ToolbarViewData(
        navigation = ToolbarViewData.ToolbarNavigation.Search,
        content = ToolbarViewData.Content.Title(title),
        actions = ToolbarViewData.Actions.Icons(toolbarProfile),
        decoration = decoration
    )
