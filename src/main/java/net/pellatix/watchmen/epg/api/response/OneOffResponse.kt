/*
 * Describes one broadcast entry decoded from JSON, with its channel, time window, texts, links,
 * roles and optional ratings.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; decoding fails when a non-null property such as title or
 * legalIcons is missing, while absent ratings default to null.
 */
@JsonClass(generateAdapter = true)
internal data class OneOffResponse(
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
