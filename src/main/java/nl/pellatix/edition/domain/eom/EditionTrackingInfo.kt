/*
 * Holds an edition tracking id and date as two required strings.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditionTrackingInfo(
    val editionTrackingId: String,
    val trackingDate: String
)
