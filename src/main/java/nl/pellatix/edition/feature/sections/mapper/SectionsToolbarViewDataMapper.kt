/*
 * Builds the sections screen toolbar: a fixed title resource, a profile action that depends on
 * sign-in, search as the navigation control, and the brand's title decoration. The extension below
 * turns this into the generic ToolbarViewData, using a title string supplied by the caller.
 */
package nl.pellatix.edition.feature.sections.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class SectionsToolbarViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    operator fun invoke(
        isAuthenticated: Boolean,
    ) = SectionsToolbarViewData(
        title = ResourceString(R.string.LiveFeed_sections_title),
        actions = ToolbarViewData.Actions.Icons(
            when {
                // Signed-in users get the user profile action; everyone else gets the guest one.
                isAuthenticated -> ToolbarViewData.ToolbarAction.Profile.ProfileUser
                else -> ToolbarViewData.ToolbarAction.Profile.ProfileGuest
            },
        ),
        navigation = ToolbarViewData.ToolbarNavigation.Search,
        decoration = brand.mapToToolbarTitleDecoration(),
    )
}

/**
 * Uses the title argument in place of the stored resource title, and uses statusBarColor, which
 * the mapper above does not set, as a custom background color.
 */
fun SectionsToolbarViewData.mapToToolbarViewData(title: String): ToolbarViewData = ToolbarViewData(
    navigation = navigation,
    content = ToolbarViewData.Content.Title(title),
    actions = actions,
    decoration = decoration,
    backgroundColor = ToolbarViewData.ToolbarBackgroundColor.Custom(statusBarColor)
)
