/*
 * Chooses the profile toolbar action from a flag. True gives ProfileUser and false gives
 * ProfileGuest, and the mapper holds no state.
 */
package nl.pellatix.edition.component.toolbar.mapper

import javax.inject.Inject
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

class ToolbarProfileActionMapper @Inject constructor() {

    operator fun invoke(isUser: Boolean): ToolbarViewData.ToolbarAction.Profile =
        if (isUser) {
            ToolbarViewData.ToolbarAction.Profile.ProfileUser
        } else {
            ToolbarViewData.ToolbarAction.Profile.ProfileGuest
        }
}
