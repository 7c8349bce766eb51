/*
 * One archive paper entry: its date and type, an optional title, image and classic id, and a
 * required digital id.
 */
package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType

data class ArchivePaper(
    val date: String,
    val title: String?,
    val classicPaperAkamaiImage: ClassicPaperAkamaiImage?,
    val paperType: PaperType,
    val classicPaperId: String?,
    val digitalPaperId: String,
)
