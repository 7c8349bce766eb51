/*
 * The teaser variant of the sealed tile type, wrapping one mapped teaser.
 */
package nl.pellatix.edition.feature.edition.digital.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

data class DigitalPaperTeaserTileViewData(
    val teaser: TeaserViewData,
) : DigitalPaperTileViewData()
