/*
 * Converts papers from two sources, archive entries and locally stored classic papers, into the
 * shared Paper model through two invoke overloads. Each overload copies ids, date and type
 * straight across and hands the cover to a private toCover extension for its own source type.
 * Archive papers get a remote cover when image data exists, or else an empty placeholder sized by
 * paper type. Local papers always get a local cover built from the stored image.
 */
package nl.pellatix.edition.feature.component.papers.converters

import javax.inject.Inject
import nl.pellatix.edition.domain.data.classic.paper.domain.model.LocalClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.domain.data.papers.domain.model.ClassicPaper
import nl.pellatix.edition.domain.data.papers.domain.model.Paper
import nl.pellatix.edition.domain.data.papers.domain.model.PaperCover
import nl.pellatix.edition.domain.data.papers.domain.model.PaperCover.AkamaiCover
import nl.pellatix.edition.domain.data.papers.domain.model.PaperCover.EmptyCover
import nl.pellatix.edition.domain.data.papers.domain.model.PaperCover.LocalCover
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperAkamaiImage

class PaperDataMapper @Inject constructor() {

    /**
     * Archive entries only carry a classic paper id, so they become ClassicPaper.Default.
     */
    operator fun invoke(archivePaper: ArchivePaper): Paper =
        Paper(
            classicPaper = ClassicPaper.Default(id = archivePaper.classicPaperId),
            digitalPaperId = archivePaper.digitalPaperId,
            cover = archivePaper.toCover(),
            publicationDate = archivePaper.date,
            type = archivePaper.paperType,
        )

    /**
     * Locally stored papers become ClassicPaper.Stored, which keeps them apart from archive
     * results.
     */
    operator fun invoke(localClassicPaper: LocalClassicPaper): Paper =
        Paper(
            classicPaper = ClassicPaper.Stored(id = localClassicPaper.id),
            digitalPaperId = localClassicPaper.digitalPaperId,
            cover = localClassicPaper.toCover(),
            publicationDate = localClassicPaper.publicationDate,
            type = localClassicPaper.paperType,
        )

    private fun LocalClassicPaper.toCover(): PaperCover =
        coverImage.run {
            LocalCover(
                uri = uri,
                aspectRatio = width.div(height),
                description = null,
            )
        }

    /**
     * A non-null image gives an AkamaiCover whose slug is the lowercased title with only spaces
     * turned into underscores, so "Het Nieuws Vandaag" becomes "het_nieuws_vandaag". A null title
     * gives NO_SEO_SLUG_PROVIDED instead. A null image gives an EmptyCover.
     */
    private fun ArchivePaper.toCover(): PaperCover {
        return classicPaperAkamaiImage?.let {
            AkamaiCover(
                akamaiCoverId = it.id,
                aspectRatio = it.toAspectRatio(),
                description = title,
                akamaiCoverSeoSlug = title?.lowercase()?.replace(oldValue = " ", newValue = "_")
                    ?: NO_SEO_SLUG_PROVIDED,
            )
        } ?: EmptyCover(
            aspectRatio = paperType.toDefaultAspectRatio(),
            description = title,
        )
    }

    /**
     * Both sides are converted to Float before dividing, so 1200 by 1600 gives 0.75 rather than an
     * integer result. A zero height yields Infinity or NaN instead of throwing.
     */
    private fun ClassicPaperAkamaiImage.toAspectRatio(): Float =
        originalWidth.toFloat() / originalHeight.toFloat()

    /**
     * These fixed ratios stand in when no image size is known; the when is exhaustive, so a new
     * PaperType needs a branch here.
     */
    private fun PaperType.toDefaultAspectRatio(): Float =
        when (this) {
            PaperType.Newspaper -> 0.7f
            PaperType.Magazine -> 0.79f
        }

    companion object {
        /**
         * Used as the slug whenever the archive paper has no title.
         */
        private const val NO_SEO_SLUG_PROVIDED = "no_seo_slug_provided"
    }
}
