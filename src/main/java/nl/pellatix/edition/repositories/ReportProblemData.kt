package nl.pellatix.edition.repositories

import com.squareup.moshi.JsonClass

/**
 * Webcare report problem data
 */
@JsonClass(generateAdapter = true)
data class ReportProblemData(
    val name: String?,
    val email: String,
    val description: String,
    val deviceInfo: String
)
