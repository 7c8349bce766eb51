/*
 * Turns a domain block group header into view data, choosing the title casing, the title style and
 * the divider placement from the brand passed at construction.
 */
package nl.pellatix.edition.overview.presentation.header

import androidx.compose.ui.unit.dp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.BlockGroupDivider
import nl.pellatix.edition.overview.domain.model.OverviewBlockGroupHeader
import nl.pellatix.edition.overview.presentation.header.OverviewGroupHeaderViewData.Divider
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

class OverviewGroupHeaderViewDataMapper(private val brand: DpgBrand) {

    /**
     * The when covers every brand, so a new brand must be given a divider here before it compiles;
     * Trouw, for example, gets a bottom line.
     */
    fun toTitleDividerViewData(brand: DpgBrand): OverviewGroupHeaderViewData.Divider =
        when (brand) {
            DpgBrand.Trouw -> Divider.Bottom(Size.x0125)
            DpgBrand.Volkskrant -> Divider.Top(Size.x025)
            DpgBrand.DeMorgen, DpgBrand.Parool -> Divider.Top(thickness = 3.dp)
            DpgBrand.Humo -> Divider.None
        }

    /**
     * Only the casing differs by brand here; the text style comes separately from the brand's
     * block title style.
     */
    fun toBlockTitleStylingOptions(brand: DpgBrand) = when (brand) {
        DpgBrand.Volkskrant, DpgBrand.Humo, DpgBrand.DeMorgen -> ViewDataString.StylingOptions.Uppercase
        DpgBrand.Parool, DpgBrand.Trouw -> ViewDataString.StylingOptions.None
    }

    /**
     * A title that is null, empty or only whitespace, such as "  ", becomes a null title rather
     * than an empty string.
     */
    fun map(header: OverviewBlockGroupHeader) = OverviewGroupHeaderViewData(
        title = header.title
            .takeUnless(String?::isNullOrBlank)
            ?.let { title ->
                StyleableViewDataString(
                    text = RawString(
                        value = title,
                        styling = toBlockTitleStylingOptions(brand)
                    ),
                    style = brand.toBlockTitleStyle()
                )
            },
        tapAction = header.tapAction,
        divider = when (header.divider) {
            // An explicit None overrides the brand default, so only Default consults the brand.
            BlockGroupDivider.None -> Divider.None
            BlockGroupDivider.Default -> toTitleDividerViewData(brand)
        },
    )
}
