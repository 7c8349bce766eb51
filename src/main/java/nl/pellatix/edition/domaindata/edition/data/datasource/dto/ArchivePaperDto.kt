/*
 * Serializable entry with a required digital part and date string, while the title and the classic
 * part may be null.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArchivePaperDto(
    val digital: ArchiveDigitalPaperDto,
    val title: String?,
    val date: String,
    val classic: ArchiveClassicPaperDto?,
)
