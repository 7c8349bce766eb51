/*
 * Groups one publication's id, paper type, date string and pages into a data class value.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.model

data class ClassicPaperPublicationData(
    val id: String,
    val paperType: PaperType,
    val publicationDate: String,
    val pages: List<Page>
)
