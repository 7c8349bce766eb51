package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass
import nl.pellatix.data.cnv.model.CnvInfo

/**
 * trackingInfo sits after id and editionDate since its default reads both; defaults may only use
 * earlier parameters.
 */
@JsonClass(generateAdapter = true)
data class MobileEdition(
        val root: String,
        val version: Long,
        val id: String,
        val sections: List<MobileEditionSection>,
        val editionName: String,
        val editionDate: String,
        val editionDescription: String,
        val trackingInfo: EditionTrackingInfo = generateFallbackTrackingInfo(id, editionDate),
        val cnvInfo: CnvInfo?,
)
