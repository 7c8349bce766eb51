/*
 * Describes a locally held paper with its cover image and ids; paperType falls back to Newspaper
 * when omitted.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.model

data class LocalClassicPaper(
    val coverImage: CoverImage,
    val digitalPaperId: String,
    val id: String,
    val paperType: PaperType = PaperType.Newspaper,
    val publicationDate: String
)
