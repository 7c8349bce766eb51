/*
 * Room row for one broadcast, keyed by its uuid and built from an API broadcast plus the channel
 * it belongs to. The list fields and playableType are not plain column types, so Room needs type
 * converters to store them. createdAt defaults to the clock time when the object is built.
 */
package net.pellatix.watchmen.epg.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.pellatix.watchmen.epg.api.response.BroadcastsResponse
import net.pellatix.watchmen.epg.entity.Broadcast

@Entity
internal data class BroadcastEntry(
    @PrimaryKey
    val uuid: String,
    val channelUuid: String,
    val title: String?,
    val from: Long,
    val to: Long,
    val live: Boolean,
    val rerun: Boolean,
    val imageUrl: String?,
    val channelLogoUrl: String?,
    val playableType: Broadcast.PlayableType?,
    val legalIcons: List<String>,
    val duration: Long?,
    val synopsis: String?,
    val genre: String?,
    val subGenres: List<String>,
    val tip: Boolean,
    val rating: Float?,
    val createdAt: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * Arguments are matched by position, so reordering constructor parameters would silently
         * swap same-typed values such as from and to. Only the logo comes from the channel, and
         * createdAt keeps its default.
         */
        fun from(broadcast: BroadcastsResponse.Broadcast, channel: BroadcastsResponse.Channel): BroadcastEntry = BroadcastEntry(
            broadcast.uuid,
            broadcast.channelUuid,
            broadcast.title,
            broadcast.from,
            broadcast.to,
            broadcast.live,
            broadcast.rerun,
            broadcast.imageUrl,
            channel.channelLogoUrl,
            Broadcast.PlayableType.from(broadcast.playableType),
            broadcast.legalIcons,
            broadcast.duration,
            broadcast.synopsis,
            broadcast.genre,
            broadcast.subGenres,
            broadcast.tip,
            broadcast.rating,
        )
    }
}
