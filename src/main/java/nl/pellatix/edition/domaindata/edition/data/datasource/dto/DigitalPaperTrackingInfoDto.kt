/*
 * Tracking data decoded for a digital paper edition.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DigitalPaperTrackingInfoDto(
    @SerialName("editionTrackingId")
    val trackingId: String,
    val trackingDate: String,
)
