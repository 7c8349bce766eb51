/*
 * Maps a domain tile to tile view data, converting teaser tiles through the shared teaser mapper
 * and turning every other tile type into the single unsupported placeholder.
 */
package nl.pellatix.edition.feature.edition.digital.mapper

import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperTeaserTileViewData
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperTileViewData
import nl.pellatix.edition.feature.edition.digital.model.UnsupportedDigitalPaperTileViewData
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import javax.inject.Inject

class DigitalPaperTileViewDataMapper @Inject constructor(
    private val teaserViewDataMapper: TeaserViewDataMapper,
) {

    /**
     * Because of the else branch, a new tile type is never an error here: one tile in always gives
     * one tile out.
     */
    operator fun invoke(tile: Tile): DigitalPaperTileViewData = when (tile) {
        is TeaserTile -> tile.toViewData()
        else -> UnsupportedDigitalPaperTileViewData
    }

    private fun TeaserTile.toViewData() = DigitalPaperTeaserTileViewData(
        teaser = teaserViewDataMapper(teaser),
    )
}
