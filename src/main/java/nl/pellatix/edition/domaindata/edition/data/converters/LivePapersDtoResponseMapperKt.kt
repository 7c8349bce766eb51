/*
 * Converts archive paper responses into domain papers. Paper type, classic id and cover image come
 * from the optional classic part, and the digital id comes from the required digital part.
 */
package nl.pellatix.edition.domaindata.edition.data.converters

import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchiveClassicPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperAkamaiImage

/**
 * Only the type MAGAZINE yields Magazine. NEWS, any other string, or a missing classic part all
 * give Newspaper. Without a classic part, the image and the classic id are null.
 */
fun ArchivePaperDto.toModel() = ArchivePaper(
    date = date,
    title = title,
    classicPaperAkamaiImage = classic?.toAkamaiImageModel(),
    paperType = when (classic?.type) {
        "NEWS" -> PaperType.Newspaper
        "MAGAZINE" -> PaperType.Magazine
        else -> PaperType.Newspaper
    },
    classicPaperId = classic?.id,
    digitalPaperId = digital.id
)

/**
 * The cover image id and original width and height are copied unchanged.
 */
fun ArchiveClassicPaperDto.toAkamaiImageModel() = ClassicPaperAkamaiImage(
    id = coverImageId,
    originalWidth = coverOriginalWidth,
    originalHeight = coverOriginalHeight
)
