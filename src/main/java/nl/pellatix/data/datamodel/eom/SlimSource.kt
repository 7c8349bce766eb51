/*
 * Holds a source's type tag, file size, storage path and URL.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimSource(
    val _type: String,
    val fileSize: Double,
    val storagePath: String,
    val url: String
) : FlexSource
