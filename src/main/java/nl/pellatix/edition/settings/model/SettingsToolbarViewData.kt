/*
 * Gives the settings toolbar an optional title and the navigation it should use.
 */
package nl.pellatix.edition.settings.model

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.viewdata.ViewDataString

data class SettingsToolbarViewData(
    val title: ViewDataString?,
    val toolbarNavigation: ToolbarViewData.ToolbarNavigation,
)
