/*
 * Decides per brand how the "from other media" label is shown. getFromOtherMediaViewData chooses
 * enabled or disabled and, when enabled, takes width, height and position from three brand
 * lookups. The label string itself becomes the icon URL. Each lookup is an exhaustive when over
 * DpgBrand, so a new brand must be added to all three.
 */
package nl.pellatix.edition.feature.component.extension

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.othermedia.LabelPosition
import nl.pellatix.edition.ui.components.system.FontSize

internal fun DpgBrand.getFromOtherMediaViewData(enabled: Boolean, label: String?): FromOtherMediaViewData =
    when {
        // A null label disables it whatever the flag says; enabled = true with label = null still
        // gives Disabled.
        label == null -> FromOtherMediaViewData.Disabled
        enabled ->
            FromOtherMediaViewData.Enabled(
                placeholderWidth = getFromOtherMediaImageWidth(this),
                placeholderHeight = getFromOtherMediaImageHeight(this),
                iconUrl = label,
                labelPosition = getLabelPosition(this),
            )
        else -> FromOtherMediaViewData.Disabled
    }

internal fun getFromOtherMediaImageWidth(brand: DpgBrand): TextUnit =
    when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Trouw,
        DpgBrand.Parool,
        DpgBrand.Volkskrant -> FontSize.x450

        // Humo gets a 0.sp width but a FontSize.x200 height from the height lookup.
        DpgBrand.Humo -> 0.sp
    }

internal fun getFromOtherMediaImageHeight(brand: DpgBrand): TextUnit =
    when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Trouw,
        DpgBrand.Parool,
        DpgBrand.Volkskrant -> FontSize.x450

        DpgBrand.Humo -> FontSize.x200
    }

internal fun getLabelPosition(brand: DpgBrand): LabelPosition =
    when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Trouw,
        DpgBrand.Parool,
        DpgBrand.Volkskrant -> LabelPosition.First

        // Humo puts the label second; the other four brands put it first.
        DpgBrand.Humo -> LabelPosition.Second
    }
