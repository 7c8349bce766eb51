/*
 * Turns decoded publication data into the LocalClassicPaper model shown for a locally stored
 * edition. The cover image takes its width and height from the first page of the publication, or
 * from fixed per-type default page sizes when the page list is empty.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.repository

import android.net.Uri
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.model.CoverImage
import nl.pellatix.edition.domain.data.classic.paper.domain.model.LocalClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType

/**
 * Fallback sizes used only when the publication has no pages; the newspaper pair and the magazine
 * pair are picked by PaperType.
 */
private const val DEFAULT_NEWSPAPER_WIDTH = 819.21f
private const val DEFAULT_NEWSPAPER_HEIGHT = 1176.38f

private const val DEFAULT_MAGAZINE_WIDTH = 623.62f
private const val DEFAULT_MAGAZINE_HEIGHT = 793.7f

/**
 * paperType and publicationDate come from the receiver, while the ids and the cover URI are
 * supplied by the caller.
 */
internal fun ClassicPaperPublicationData.toClassicPaper(
    digitalPaperId: String,
    imageUri: Uri,
    paperId: String,
): LocalClassicPaper {
    return LocalClassicPaper(
        coverImage = toClassicPaperImage(paperType, imageUri),
        digitalPaperId = digitalPaperId,
        id = paperId,
        paperType = paperType,
        publicationDate = publicationDate,
    )
}

// Falls back to the default page size of the paper type when there are no pages.
private fun ClassicPaperPublicationData.toClassicPaperImage(
    paperType: PaperType,
    imageUri: Uri,
) = CoverImage(
    uri = imageUri,
    width = pages.firstOrNull()?.width ?: paperType.toDefaultPageWidth(),
    height = pages.firstOrNull()?.height ?: paperType.toDefaultPageHeight(),
)

/**
 * This when has no else branch, so a new PaperType value will not compile until it gets a branch
 * here and in toDefaultPageHeight.
 */
private fun PaperType.toDefaultPageWidth() =
    when (this) {
        PaperType.Newspaper -> DEFAULT_NEWSPAPER_WIDTH
        PaperType.Magazine -> DEFAULT_MAGAZINE_WIDTH
    }

private fun PaperType.toDefaultPageHeight() =
    when (this) {
        PaperType.Newspaper -> DEFAULT_NEWSPAPER_HEIGHT
        PaperType.Magazine -> DEFAULT_MAGAZINE_HEIGHT
    }
