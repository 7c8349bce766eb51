/*
 * Chooses one of three basic teaser layouts from the brand held in AppTheme. It passes the teaser,
 * section type and interaction callback on unchanged, so each variant gets the same inputs.
 */
package nl.pellatix.edition.feature.component.teaser.generic

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.teaser.basic.variations.BasicTeaserItemViewStyleDefault
import nl.pellatix.edition.feature.component.teaser.basic.variations.BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage
import nl.pellatix.edition.feature.component.teaser.basic.variations.BasicTeaserItemViewStyleSpecial
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun BrandedBasicTeaserView(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Brands map to styles many-to-one: De Morgen and Trouw share the special layout, and Parool
    // and Volkskrant share the default one.
    when (AppTheme.brand) {
        DpgBrand.DeMorgen, DpgBrand.Trouw -> {
            BasicTeaserItemViewStyleSpecial(teaser, sectionType, onInteraction)
        }
        DpgBrand.Humo -> {
            // Only Humo places the label and sublabel beneath the image.
            BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage(teaser, sectionType, onInteraction)
        }
        DpgBrand.Parool, DpgBrand.Volkskrant -> {
            BasicTeaserItemViewStyleDefault(teaser, sectionType, onInteraction)

        }
    }
}
