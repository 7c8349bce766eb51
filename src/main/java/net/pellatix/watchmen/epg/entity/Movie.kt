/*
 * Holds one broadcast movie as Content, built from an API response. The live and rerun flags are
 * renamed, and the start and end times are wrapped in Milliseconds. Nested links, roles and
 * ratings are converted to their entity types. The channel name, logo and key are copied flat onto
 * the movie.
 */
package net.pellatix.watchmen.epg.entity

import net.pellatix.watchmen.epg.api.response.MovieResponse

data class Movie(
    val uuid: String,
    override val channelUuid: String,
    val channelName: String?,
    override val channelLogoUrl: String?,
    val channelSeoKey: String?,
    val playableUuid: String,
    override val from: Milliseconds,
    override val to: Milliseconds,
    override val title: String,
    val subtitle: String?,
    override val isLive: Boolean,
    override val isRerun: Boolean,
    override val imageUrl: String?,
    override val legalIcons: List<String>,
    override val duration: Seconds?,
    override val productionYear: Int?,
    override val synopsisXS: String?,
    override val synopsisS: String?,
    override val synopsisM: String?,
    override val description: String?,
    val videoOnDemandLinks: List<Link>,
    override val genre: String?,
    override val subGenres: List<String>,
    val collaborators: List<Role>,
    val ratings: List<Rating>,
) : Content {
    companion object {
        /**
         * A null duration stays null; otherwise its value is widened to Long and wrapped in
         * Seconds. A null ratings list becomes an empty list, while collaborators and links are
         * mapped as given, with order kept.
         */
        internal fun from(response: MovieResponse) = Movie(
            uuid = response.uuid,
            channelUuid = response.channelUuid,
            channelName = response.channelName,
            channelLogoUrl = response.channelLogoUrl,
            channelSeoKey = response.channelSeoKey,
            playableUuid = response.playableUuid,
            from = Milliseconds(response.from),
            to = Milliseconds(response.to),
            title = response.title,
            subtitle = response.subtitle,
            isLive = response.live,
            isRerun = response.rerun,
            imageUrl = response.imageUrl,
            legalIcons = response.legalIcons,
            duration = response.duration?.let { Seconds(it.toLong()) },
            productionYear = response.productionYear,
            synopsisXS = response.synopsisXS,
            synopsisS = response.synopsisS,
            synopsisM = response.synopsisM,
            description = response.description,
            videoOnDemandLinks = response.videoOnDemandLinks.map {
                // Each link is given the movie's own channel uuid.
                Link.from(
                    response = it,
                    channelUuid = response.channelUuid
                )
            },
            genre = response.genre,
            subGenres = response.subGenres,
            collaborators = response.collaborators.map { Role.from(it) },
            ratings = response.ratings?.map { Rating.from(it) } ?: emptyList()
        )
    }
}
