/*
 * Holds a source's type tag, file size, storage path and URL, all four required.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimSource(
    override val _type: String,
    override val fileSize: Double,
    override val storagePath: String,
    override val url: String
) : FlexSource
