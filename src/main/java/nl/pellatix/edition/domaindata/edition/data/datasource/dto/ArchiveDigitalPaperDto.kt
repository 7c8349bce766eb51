/*
 * Serializable wrapper holding a single id, used as the digital part of ArchivePaperDto.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveDigitalPaperDto(
    val id: String,
)
