/*
 * Builds the header shown above a section list from a string resource id. The title is shown in
 * uppercase, the text uses the fixed header style, and the divider is neutral_900 with separate
 * light and dark theme values.
 */
package nl.pellatix.edition.feature.sections.mapper

import androidx.annotation.StringRes
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.SectionHeaderViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class SectionHeaderViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * titleRes must be a string resource id; FeaturedSectionsViewStateMapper passes
     * SectionList_header_discover.
     */
    operator fun invoke(
        @StringRes titleRes: Int,
    ) = SectionHeaderViewData(
        title = ResourceString(
            id = titleRes,
            styling = ViewDataString.StylingOptions.Uppercase,
        ),
        headerStyle = getSectionsHeaderStyle(),
        dividerColor = RawColor(
            light = AppLightColors.neutral_900,
            dark = AppDarkColors.neutral_900,
        ),
    )
}
