/*
 * Two required strings; Moshi's generated adapter rejects JSON missing either one.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserTrackingInfo(
    val elements: String,
    val title: String,
)
