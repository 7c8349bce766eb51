/*
 * The tracking id and date of a digital paper, both kept as strings.
 */
package nl.pellatix.edition.domaindata.edition.domain.model

data class DigitalPaperTrackingInfo(
    val trackingId: String,
    val trackingDate: String,
)
