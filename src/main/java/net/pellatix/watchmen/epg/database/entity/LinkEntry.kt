/*
 * Room row for one channel link, keyed by channel uuid and url together, so a url is stored at
 * most once per channel.
 */
package net.pellatix.watchmen.epg.database.entity

import androidx.room.Entity
import net.pellatix.watchmen.epg.api.response.BroadcastsResponse
import net.pellatix.watchmen.epg.api.response.Link

@Entity(primaryKeys = ["channelUuid", "url"])
internal data class LinkEntry(
    val channelUuid: String,
    val url: String,
    val title: String,
    val imageUrl: String?,
) {
    companion object {
        /**
         * The owning channel's uuid comes from the channel argument, not from the link.
         */
        fun from(link: Link, channel: BroadcastsResponse.Channel): LinkEntry = LinkEntry(
            channel.uuid,
            link.url,
            link.title,
            link.iconImageUrl,
        )
    }
}
