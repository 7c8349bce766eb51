/*
 * Holds a whole digital paper for display, with its sections kept in source order.
 */
package nl.pellatix.edition.feature.edition.digital.model

import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperTrackingInfo

data class DigitalPaperViewData(
    val name: String,
    val trackingInfo: DigitalPaperTrackingInfo,
    val id: String,
    val sections: List<DigitalPaperSectionViewData>
)
