/*
 * Groups a paper's classic reference, digital id, cover, publication date (kept as a String) and
 * type.
 */
package nl.pellatix.edition.domain.data.papers.domain.model

import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType

data class Paper(
    val classicPaper: ClassicPaper,
    val digitalPaperId: String,
    val cover: PaperCover,
    val publicationDate: String,
    val type: PaperType,
)
