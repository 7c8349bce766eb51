/*
 * Converts a downloaded publication description into the domain model by walking the tree of
 * publication, pages, hit box layers and hit boxes, copying each field one to one. The only
 * derived value is the paper type, which is taken from the end of the publication id.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.converters

import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.ClassicPaperPublicationDataDto
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.HitBoxDto
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.HitBoxLayerDto
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.PageDto
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.model.HitBox
import nl.pellatix.edition.domain.data.classic.paper.domain.model.HitBoxLayer
import nl.pellatix.edition.domain.data.classic.paper.domain.model.Page
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType

/**
 * Holds no state, so one injected instance can be reused for any number of conversions.
 */
internal class ClassicPaperDtoMapper @Inject constructor() {

    /**
     * Called as mapper(dto) through the invoke operator; pages, layers and hit boxes keep the
     * order of the input lists, and an empty list stays empty.
     */
    operator fun invoke(
        classicPaperPublicationDataDto: ClassicPaperPublicationDataDto
    ): ClassicPaperPublicationData =
        ClassicPaperPublicationData(
            id = classicPaperPublicationDataDto.id,
            paperType = classicPaperPublicationDataDto.toPaperType(),
            publicationDate = classicPaperPublicationDataDto.publicationDate,
            pages = classicPaperPublicationDataDto.pages.map { it.toModel() }
        )

    /**
     * The check is case sensitive and looks only at the end of the id: "x-magazine" gives
     * Magazine, while "x-Magazine" or "magazine-x" fall back to Newspaper.
     */
    private fun ClassicPaperPublicationDataDto.toPaperType() =
        if (this.id.endsWith("magazine")) PaperType.Magazine else PaperType.Newspaper

    private fun PageDto.toModel(): Page =
        Page(
            pageId = this.pageId,
            pageNumber = this.pageNumber,
            width = this.width,
            height = this.height,
            hitBoxLayers = this.hitBoxLayers.map { it.toModel() },
            section = this.section
        )

    private fun HitBoxLayerDto.toModel(): HitBoxLayer =
        HitBoxLayer(
            id = this.id,
            hitBoxes = this.hitBoxes.map { it.toModel() }
        )

    private fun HitBoxDto.toModel(): HitBox =
        HitBox(
            x = this.x,
            y = this.y,
            width = this.width,
            height = this.height
        )
}
