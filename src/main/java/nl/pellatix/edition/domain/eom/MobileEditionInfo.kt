/*
 * Holds one archive entry, whose path is read from and written as "mobileEditionUrl".
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileEditionInfo(
        val id: String,
        val title: String,
        @Json(name = "mobileEditionUrl") val path: String
)
