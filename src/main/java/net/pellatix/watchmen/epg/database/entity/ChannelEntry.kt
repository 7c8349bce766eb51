/*
 * Room row for one channel, keyed by uuid and copied from an API channel, with the channel's order
 * kept as an int.
 */
package net.pellatix.watchmen.epg.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.pellatix.watchmen.epg.api.response.BroadcastsResponse

@Entity
internal data class ChannelEntry(
    @PrimaryKey
    val uuid: String,
    val name: String,
    val seoKey: String,
    val logoUrl: String?,
    val order: Int,
    val createdAt: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * Named arguments fill every field except createdAt, which takes the current clock time at
         * construction.
         */
        fun from(channel: BroadcastsResponse.Channel): ChannelEntry = ChannelEntry(
            uuid = channel.uuid,
            name = channel.name,
            seoKey = channel.seoKey,
            logoUrl = channel.channelLogoUrl,
            order = channel.order,
        )
    }
}
