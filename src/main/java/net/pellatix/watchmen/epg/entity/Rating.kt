/*
 * Domain copy of an API rating: the companion factory copies each response field across unchanged,
 * with the provider kept private.
 */
package net.pellatix.watchmen.epg.entity

data class Rating(
    private val provider: String,
    val providerImageUrl: String?,
    val value: Float
) {
    companion object {
        fun from(response: net.pellatix.watchmen.epg.api.response.Rating) = Rating(
            provider = response.provider,
            providerImageUrl = response.providerImageUrl,
            value = response.value
        )
    }
}
