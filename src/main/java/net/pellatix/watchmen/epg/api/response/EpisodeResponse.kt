/*
 * Models one episode broadcast decoded from EPG JSON: channel details, start and end values,
 * titles, synopses at several lengths, season and program references, and the later airings nested
 * as FutureBroadcast entries. Only ratings has a default, so it alone may be left out of the JSON.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JsonAdapter for this class, so decoding needs no reflection; a missing
 * non-null property without a default makes decoding throw.
 */
@JsonClass(generateAdapter = true)
data class EpisodeResponse(
    val uuid: String,
    val channelUuid: String,
    val channelName: String,
    val channelLogoUrl: String?,
    val channelSeoKey: String,
    val playableUuid: String,
    val from: Long,
    val to: Long,
    val title: String,
    val subtitle: String?,
    val live: Boolean,
    val rerun: Boolean,
    val imageUrl: String?,
    val legalIcons: List<String>,
    val duration: Long?,
    val productionYear: Int?,
    val synopsisXS: String?,
    val synopsisS: String?,
    val synopsisM: String?,
    val description: String?,
    val videoOnDemandLinks: List<Link>,
    val genre: String?,
    val subGenres: List<String>,
    val collaborators: List<Role>,
    val order: Int?,
    val seasonUuid: String,
    val seasonOrder: Int?,
    val seasonTotalNumberOfEpisodes: Int?,
    val seasonDescription: String?,
    val programUuid: String,
    val programDescription: String?,
    val futureBroadcasts: List<FutureBroadcast>,
    val ratings: List<Rating>? = null,
) {
    /**
     * Each later airing keeps only a start value and a channel key, with no end value or channel
     * name, and needs its own generated adapter.
     */
    @JsonClass(generateAdapter = true)
    data class FutureBroadcast(
        val uuid: String,
        val from: Long,
        val title: String,
        val order: Int?,
        val seasonOrder: Int?,
        val seasonTotalNumberOfEpisodes: Int?,
        val channelSeoKey: String
    )
}
