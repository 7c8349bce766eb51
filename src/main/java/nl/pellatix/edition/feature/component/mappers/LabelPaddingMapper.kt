/*
 * Chooses the padding around a teaser label from the brand and from whether the teaser also has an
 * image element and an intro element. Humo gets the default LabelPadding, and every other brand
 * shares the same rules.
 */
package nl.pellatix.edition.feature.component.mappers

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.LabelPadding
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import javax.inject.Inject

class LabelPaddingMapper @Inject constructor(private val brand: DpgBrand) {

    operator fun invoke(hasImageElement: Boolean, hasIntroElement: Boolean): LabelPadding {
        return when (brand) {
            DpgBrand.Volkskrant, DpgBrand.Parool, DpgBrand.Trouw, DpgBrand.DeMorgen -> LabelPadding(
                top = ResponsiveDimension(hasIntroElement.getLabelTopPadding(hasImageElement)),
                bottom = ResponsiveDimension(if (hasImageElement) Spacing.x200 else Spacing.x050),
                horizontal = ResponsiveDimension(if (hasImageElement) Spacing.x200 else Spacing.x000),
            )

            DpgBrand.Humo -> LabelPadding()
        }
    }

    /**
     * The receiver is hasIntroElement, and an intro takes priority over an image. Intro plus image
     * gives x100 top, image alone gives x200, and neither gives x000.
     */
    private fun Boolean.getLabelTopPadding(hasImageElement: Boolean) = when {
        this -> Spacing.x100
        hasImageElement -> Spacing.x200
        else -> Spacing.x000
    }
}
