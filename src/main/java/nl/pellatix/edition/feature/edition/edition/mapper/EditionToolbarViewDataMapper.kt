/*
 * Builds the edition screen's toolbar model from the login state, pairing a guest or user profile
 * action with the title decoration derived from the injected brand.
 */
package nl.pellatix.edition.feature.edition.edition.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData
import javax.inject.Inject

class EditionToolbarViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Logged in gives ProfileUser, otherwise ProfileGuest.
     */
    operator fun invoke(isLoggedIn: Boolean) =
        EditionToolbarViewData(
            toolbarProfile = if (isLoggedIn) ToolbarViewData.ToolbarAction.Profile.ProfileUser else ToolbarViewData.ToolbarAction.Profile.ProfileGuest,
            decoration = brand.mapToToolbarTitleDecoration()
        )
}
