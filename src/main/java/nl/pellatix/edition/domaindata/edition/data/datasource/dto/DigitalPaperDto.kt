/*
 * Decoded form of one digital paper edition, nesting its tracking data and sections.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DigitalPaperDto(
    @SerialName("editionName")
    val name: String,
    val trackingInfo: DigitalPaperTrackingInfoDto,
    val id: String,
    val sections: List<DigitalPaperSectionDto>,
)
