/*
 * Model of a dossier response decoded by Moshi. An absent title becomes "Dossier", and an absent
 * shareTitle copies the title.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonClass
import nl.pellatix.data.datamodel.eom.Header
import nl.pellatix.data.datamodel.eom.SlimTeaser

@JsonClass(generateAdapter = true)
data class DossierResults(
        val title: String? = "Dossier",
        val shareTitle: String? = title,
        val shareUrl: String?,
        val header: Header?,
        val teasers: List<SlimTeaser>? = null,
        val readMoreUrl: String? = null
)
