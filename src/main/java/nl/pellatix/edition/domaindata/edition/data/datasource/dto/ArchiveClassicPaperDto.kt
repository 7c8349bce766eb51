/*
 * Serializable record pairing a cover image id and that cover's original width and height with an
 * id and type.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveClassicPaperDto(
    val coverImageId: String,
    val coverOriginalWidth: Int,
    val coverOriginalHeight: Int,
    val id: String,
    val type: String,
)
