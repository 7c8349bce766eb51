package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

/**
 * Both fields are required; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class MobileEditionArchive(
    val root: String,
    // archive of mobile edition, containing only id, title and path
    val editions: List<MobileEditionInfo>
)
