/*
 * Moshi decodes one broadcast entry from JSON into this immutable value, which holds channel
 * details, a from/to time range, text of several lengths, and lists of links, genres,
 * collaborators and ratings.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time; it rejects JSON that lacks any non-null property
 * without a default, while an absent ratings key leaves ratings null.
 */
@JsonClass(generateAdapter = true)
internal data class MovieResponse(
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
    val ratings: List<Rating>? = null
)
