/*
 * A digital paper: its name, id, tracking info and sections in list order.
 */
package nl.pellatix.edition.domaindata.edition.domain.model

data class DigitalPaper(
    val name: String,
    val trackingInfo: DigitalPaperTrackingInfo,
    val id: String,
    val sections: List<DigitalPaperSection>,
)
