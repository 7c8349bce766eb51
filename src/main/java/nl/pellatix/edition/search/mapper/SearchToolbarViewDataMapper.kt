/*
 * Builds the search screen's toolbar from a fixed title resource, a single profile icon action,
 * back navigation and a brand-specific title decoration. The login state is the only input, and it
 * only decides which profile icon is shown.
 */
package nl.pellatix.edition.search.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.search.ui.SearchToolbarViewData
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class SearchToolbarViewDataMapper @Inject constructor(val brand: DpgBrand) {
    /**
     * The arguments are positional, so their order must match the SearchToolbarViewData
     * constructor.
     */
    operator fun invoke(isLoggedIn: Boolean): SearchToolbarViewData =
        SearchToolbarViewData(
            ResourceString(R.string.Menu_live_search_title),
            ToolbarViewData.Actions.Icons(getProfile(isLoggedIn)),
            ToolbarViewData.ToolbarNavigation.Back,
            brand.mapToToolbarTitleDecoration(),
        )

    /**
     * For example, true gives ProfileUser and false gives ProfileGuest.
     */
    fun getProfile(isLoggedIn: Boolean): ToolbarViewData.ToolbarAction.Profile {
        return if (isLoggedIn) {
            ToolbarViewData.ToolbarAction.Profile.ProfileUser
        } else {
            ToolbarViewData.ToolbarAction.Profile.ProfileGuest
        }
    }
}
