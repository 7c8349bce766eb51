/*
 * Holds one rating: a required provider, optional image URL and Float value.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(
    val provider: String,
    val providerImageUrl: String?,
    val value: Float
)
