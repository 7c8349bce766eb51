/*
 * Builds the styled text for a teaser's label and sub-label. Each passes its raw text through
 * getTitle, takes uppercase or no casing from the brand, and uses FromOtherMediaTypography when
 * the text comes from other media, otherwise the brand's own font style. The caller supplies the
 * colour and whether spacing is added.
 */
package nl.pellatix.edition.feature.component.mappers

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.teaser.basic.label.FromOtherMediaTypography
import nl.pellatix.edition.feature.component.teaser.basic.label.basicTeaserItemLabelFontStyle
import nl.pellatix.edition.feature.component.teaser.basic.label.basicTeaserItemSubLabelFontStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.text.withLeadingSpace
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class StyleableLabelSubLabelMapper @Inject constructor(private val brand: DpgBrand) {

    fun getLabelStyleableString(
        label: String?,
        fromOtherMedia: Boolean,
        labelColor: ViewDataColor,
        addTrailingSpace: Boolean,
    ) = StyleableViewDataString(
        text = RawString(
            value = label.getTitle(addTrailingSpace),
            styling = brand.getLabelStyling(fromOtherMedia),
        ),
        style = ResponsiveTextStyle(if (fromOtherMedia) FromOtherMediaTypography.basicTeaserItemLabelFontStyle()
        else brand.basicTeaserItemLabelFontStyle),
        color = labelColor,
    )

    /**
     * Follows the same text and casing rules as the label, but uses the brand's sub-label font
     * style. For other-media text it reuses the label style.
     */
    fun getSubLabelStyleableString(
        label: String?,
        fromOtherMedia: Boolean,
        subLabelColor: ViewDataColor,
        addTrailingSpace: Boolean,
    ) = StyleableViewDataString(
        text = RawString(
            value = label.getTitle(addTrailingSpace),
            styling = brand.getLabelStyling(fromOtherMedia),
        ),
        style = ResponsiveTextStyle(if (fromOtherMedia) FromOtherMediaTypography.basicTeaserItemLabelFontStyle()
        else brand.basicTeaserItemSubLabelFontStyle()),
        color = subLabelColor,
    )

    /**
     * Null or empty text becomes an empty string even when addTrailingSpace is set, so spacing is
     * never applied to missing text. Only non-empty text goes through withLeadingSpace.
     */
    private fun String?.getTitle(addTrailingSpace: Boolean): String {
        return when {
            this.isNullOrEmpty() -> ""
            addTrailingSpace -> withLeadingSpace
            else -> this
        }
    }

    /**
     * Other-media text is never restyled. Otherwise Humo and Volkskrant render uppercase and the
     * other brands keep their casing, so Trouw with fromOtherMedia false gives None.
     */
    private fun DpgBrand.getLabelStyling(fromOtherMedia: Boolean): ViewDataString.StylingOptions {
        if (fromOtherMedia) {
            return ViewDataString.StylingOptions.None
        }

        return when (this) {
            DpgBrand.Humo, DpgBrand.Volkskrant -> ViewDataString.StylingOptions.Uppercase
            DpgBrand.Trouw, DpgBrand.DeMorgen, DpgBrand.Parool -> ViewDataString.StylingOptions.None
        }
    }
}
