/*
 * Models one broadcast episode: its channel, time slot, texts, credits, ratings, season and
 * program data, and its upcoming airings. The companion `from` builds it from an EpisodeResponse,
 * wrapping raw times in Milliseconds and Seconds and mapping nested links, roles, ratings and
 * future broadcasts into entity types. `equals`, `hashCode` and `toString` are written by hand
 * over every constructor property, including the private season and program UUIDs, so two episodes
 * are equal only when all of these match. `synopsis` is recomputed on each read.
 */
package net.pellatix.watchmen.epg.entity

import net.pellatix.watchmen.epg.api.response.EpisodeResponse

/**
 * Implements Content and InSeason by overriding their properties. For `synopsis`, the first
 * non-null of synopsisM, synopsisS and synopsisXS wins. For example, if synopsisM is null and
 * synopsisS is "A", the result is "A". If all three are null and description equals
 * seasonDescription, the result is null rather than repeating the season text.
 */
class Episode constructor(
    val uuid: String?,
    override val channelUuid: String?,
    val channelName: String?,
    override val channelLogoUrl: String?,
    val channelSeoKey: String?,
    val playableUuid: String?,
    override val from: Milliseconds,
    override val to: Milliseconds,
    override val title: String?,
    val subtitle: String?,
    override val isLive: Boolean,
    override val isRerun: Boolean,
    override val imageUrl: String?,
    override val legalIcons: List<String>?,
    override val duration: Seconds?,
    override val productionYear: Int?,
    override val synopsisXS: String?,
    override val synopsisS: String?,
    override val synopsisM: String?,
    override val description: String?,
    val videoOnDemandLinks: List<Link>?,
    override val genre: String?,
    override val subGenres: List<String>?,
    val collaborators: List<Role>?,
    val ratings: List<Rating>?,
    override val order: Int?,
    private val seasonUuid: String?,
    override val seasonOrder: Int?,
    override val seasonTotalNumberOfEpisodes: Int?,
    val seasonDescription: String?,
    private val programUuid: String?,
    val programDescription: String?,
    val futureBroadcasts: List<FutureBroadcast>?
) : Content,
    InSeason {

    /**
     * The best possible synopsis for this type. The [description] will be taken as a very last resort, unless it's the same
     * as the [seasonDescription].
     */
    override val synopsis: String? get() = synopsisM ?: synopsisS ?: synopsisXS ?: description.takeUnless { it == seasonDescription }

    /**
     * A type representing a 'upcoming' Broadcast for this Episode.
     */
    class FutureBroadcast(val uuid: String, val from: Long, val title: String, override val order: Int?, override val seasonOrder: Int?,
                          override val seasonTotalNumberOfEpisodes: Int?, private val channelSeoKey: String
    ) : InSeason {

        /**
         * Compares all seven properties, including the private channelSeoKey. Two broadcasts with
         * the same uuid but different titles or times are therefore unequal. Unlike Episode,
         * `from` here is a plain Long rather than Milliseconds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FutureBroadcast) return false
            return uuid == other.uuid && from == other.from && title == other.title && order == other.order &&
                    seasonOrder == other.seasonOrder && seasonTotalNumberOfEpisodes == other.seasonTotalNumberOfEpisodes &&
                    channelSeoKey == other.channelSeoKey
        }

        /**
         * Folds the same fields that equals compares, keeping the equals/hashCode contract.
         * Nullable Ints add 0 when null. Each step multiplies the running value by 31 and adds the
         * next hash. For example, a uuid hash of 1 followed by a from hash of 2 gives 33. Int
         * overflow wraps silently, which is harmless for hashing.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + from.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (order?.hashCode() ?: 0)
            result = 31 * result + (seasonOrder?.hashCode() ?: 0)
            result = 31 * result + (seasonTotalNumberOfEpisodes?.hashCode() ?: 0)
            result = 31 * result + channelSeoKey.hashCode()
            return result
        }

        /**
         * Prints every field, including the private channelSeoKey, so logs show the full identity
         * that equals uses.
         */
        override fun toString(): String {
            return "FutureBroadcast(uuid=$uuid, from=$from, title=$title, order=$order, " +
                    "seasonOrder=$seasonOrder, seasonTotalNumberOfEpisodes=$seasonTotalNumberOfEpisodes, channelSeoKey=$channelSeoKey)"
        }
    }

    /**
     * List properties are compared with ==, which is element-by-element. This makes episode
     * equality depend on the equals of Link, Role, Rating and FutureBroadcast. A null list is not
     * equal to an empty one, so an episode built by `from` with ratings mapped to emptyList
     * differs from one constructed directly with null ratings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Episode) return false
        return uuid == other.uuid && channelUuid == other.channelUuid && channelName == other.channelName &&
                channelLogoUrl == other.channelLogoUrl && channelSeoKey == other.channelSeoKey &&
                playableUuid == other.playableUuid && from == other.from && to == other.to && title == other.title &&
                subtitle == other.subtitle && isLive == other.isLive && isRerun == other.isRerun && imageUrl == other.imageUrl &&
                legalIcons == other.legalIcons && duration == other.duration && productionYear == other.productionYear &&
                synopsisXS == other.synopsisXS && synopsisS == other.synopsisS && synopsisM == other.synopsisM &&
                description == other.description && videoOnDemandLinks == other.videoOnDemandLinks && genre == other.genre &&
                subGenres == other.subGenres && collaborators == other.collaborators && ratings == other.ratings &&
                order == other.order && seasonUuid == other.seasonUuid && seasonOrder == other.seasonOrder &&
                seasonTotalNumberOfEpisodes == other.seasonTotalNumberOfEpisodes && seasonDescription == other.seasonDescription &&
                programUuid == other.programUuid && programDescription == other.programDescription && futureBroadcasts == other.futureBroadcasts
    }

    /**
     * Every nullable property goes through Kotlin's `Any?.hashCode()`, which yields 0 for null, so
     * no field can throw here. Any property added to the constructor must be added to equals,
     * hashCode and toString together, or equal episodes could hash differently.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + channelUuid.hashCode()
        result = 31 * result + channelName.hashCode()
        result = 31 * result + channelLogoUrl.hashCode()
        result = 31 * result + channelSeoKey.hashCode()
        result = 31 * result + playableUuid.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        // Booleans contribute 1 for true and 0 for false, mirroring the Boolean comparison in
        // equals.
        result = 31 * result + (if (isLive) 1 else 0)
        result = 31 * result + (if (isRerun) 1 else 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + legalIcons.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + productionYear.hashCode()
        result = 31 * result + synopsisXS.hashCode()
        result = 31 * result + synopsisS.hashCode()
        result = 31 * result + synopsisM.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + videoOnDemandLinks.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + subGenres.hashCode()
        result = 31 * result + collaborators.hashCode()
        result = 31 * result + ratings.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + seasonUuid.hashCode()
        result = 31 * result + seasonOrder.hashCode()
        result = 31 * result + seasonTotalNumberOfEpisodes.hashCode()
        result = 31 * result + seasonDescription.hashCode()
        result = 31 * result + programUuid.hashCode()
        result = 31 * result + programDescription.hashCode()
        result = 31 * result + futureBroadcasts.hashCode()
        return result
    }

    /**
     * Includes the private seasonUuid and programUuid and nested lists through their own toString,
     * so the output can be long for episodes with many credits or broadcasts.
     */
    override fun toString(): String {
        return "Episode(uuid=$uuid, channelUuid=$channelUuid, channelName=$channelName, channelLogoUrl=$channelLogoUrl, channelSeoKey=$channelSeoKey, " +
                "playableUuid=$playableUuid, from=$from, to=$to, title=$title, subtitle=$subtitle, isLive=$isLive, isRerun=$isRerun, imageUrl=$imageUrl, " +
                "legalIcons=$legalIcons, duration=$duration, productionYear=$productionYear, synopsisXS=$synopsisXS, synopsisS=$synopsisS, " +
                "synopsisM=$synopsisM, description=$description, videoOnDemandLinks=$videoOnDemandLinks, genre=$genre, subGenres=$subGenres, " +
                "collaborators=$collaborators, ratings=$ratings, order=$order, seasonUuid=$seasonUuid, seasonOrder=$seasonOrder, " +
                "seasonTotalNumberOfEpisodes=$seasonTotalNumberOfEpisodes, seasonDescription=$seasonDescription, programUuid=$programUuid, " +
                "programDescription=$programDescription, futureBroadcasts=$futureBroadcasts)"
    }

    companion object {

        /**
         * Converts the API response field by field. videoOnDemandLinks, collaborators and
         * futureBroadcasts are mapped without a safe call, so the response must supply them.
         * ratings falls back to emptyList when absent, so an episode built here never has null
         * ratings. Each link also receives the episode's channelUuid. A null duration stays null
         * instead of becoming Seconds(0). Future broadcasts are copied field by field into
         * FutureBroadcast, keeping their raw Long start time.
         */
        fun from(response: EpisodeResponse) = Episode(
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
            duration = response.duration?.let { Seconds(it) },
            productionYear = response.productionYear,
            synopsisXS = response.synopsisXS,
            synopsisS = response.synopsisS,
            synopsisM = response.synopsisM,
            description = response.description,
            videoOnDemandLinks = response.videoOnDemandLinks.map { link -> Link.from(link, response.channelUuid) },
            genre = response.genre,
            subGenres = response.subGenres,
            collaborators = response.collaborators.map { role -> Role.from(role) },
            ratings = response.ratings?.map { rating -> Rating.from(rating) } ?: emptyList(),
            order = response.order,
            seasonUuid = response.seasonUuid,
            seasonOrder = response.seasonOrder,
            seasonTotalNumberOfEpisodes = response.seasonTotalNumberOfEpisodes,
            seasonDescription = response.seasonDescription,
            programUuid = response.programUuid,
            programDescription = response.programDescription,
            futureBroadcasts = response.futureBroadcasts.map { broadcast ->
                FutureBroadcast(
                    uuid = broadcast.uuid,
                    from = broadcast.from,
                    title = broadcast.title,
                    order = broadcast.order,
                    seasonOrder = broadcast.seasonOrder,
                    seasonTotalNumberOfEpisodes = broadcast.seasonTotalNumberOfEpisodes,
                    channelSeoKey = broadcast.channelSeoKey
                )
            }
        )

    }

}
