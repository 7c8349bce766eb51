/*
 * Turns an API link response into an app-level link that is tied to a channel.
 */
package net.pellatix.watchmen.epg.entity

import net.pellatix.watchmen.epg.api.response.Link as LinkResponse

data class Link(
    private val channelUuid: String?,
    val url: String?,
    val title: String,
    val imageUrl: String?
) {
    companion object {
        /**
         * The channel uuid comes from the caller, not from the response, and the response's icon
         * URL becomes imageUrl.
         */
        fun from(response: LinkResponse, channelUuid: String) = Link(
            channelUuid = channelUuid,
            url = response.url,
            title = response.title,
            imageUrl = response.iconImageUrl
        )
    }
}
