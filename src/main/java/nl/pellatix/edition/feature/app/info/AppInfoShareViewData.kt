/*
 * Bundles what the toolbar needs for sharing; by default there is no share event and no toolbar
 * action.
 */
package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.ShareEvent

data class AppInfoShareViewData(
    val shareEvent: ShareEvent = ShareEvent.Unavailable,
    val toolbarActions: ToolbarViewData.Actions = ToolbarViewData.Actions.None,
)
