/*
 * Models the broadcasts JSON as channels, each with stream links and timed broadcasts. Moshi fills
 * these classes through generated adapters.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BroadcastsResponse(
    val channels: List<Channel>
) {
    /**
     * When the JSON has no order, it becomes -1.
     */
    @JsonClass(generateAdapter = true)
    internal data class Channel(
        val name: String,
        val seoKey: String,
        val uuid: String,
        val channelLogoUrl: String?,
        val order: Int = -1,
        val liveStreamLinks: List<Link>,
        val broadcasts: List<Broadcast>
    )

    /**
     * from and to are epoch-style Long values. When synopsis or rating is missing, it becomes
     * null.
     */
    @JsonClass(generateAdapter = true)
    internal data class Broadcast(
        val uuid: String,
        val channelUuid: String,
        val from: Long,
        val to: Long,
        val title: String,
        val live: Boolean,
        val rerun: Boolean,
        val imageUrl: String?,
        val playableType: String,
        val legalIcons: List<String>,
        val duration: Long?,
        val synopsis: String? = null,
        val genre: String?,
        val subGenres: List<String>,
        val tip: Boolean,
        val rating: Float? = null
    )
}
