package net.pellatix.watchmen.epg.entity

/**
 * What the details screen shows of a broadcast: an episode, a movie or a one-off.
 */
interface Content {
    val channelUuid: String?
    val channelLogoUrl: String?
    val from: Milliseconds
    val to: Milliseconds
    val title: String?
    val isLive: Boolean
    val isRerun: Boolean
    val imageUrl: String?
    val legalIcons: List<String>?
    val duration: Seconds?
    val productionYear: Int?
    val synopsisXS: String?
    val synopsisS: String?
    val synopsisM: String?
    val description: String?
    val genre: String?
    val subGenres: List<String>?

    /**
     * The longest synopsis there is, else the description.
     */
    val synopsis: String?
        get() = synopsisM ?: synopsisS ?: synopsisXS ?: description

    /**
     * Genre first, then the sub-genres, joined by commas.
     */
    val fullGenres: String
        get() = listOfNotNull(genre).plus(subGenres.orEmpty()).joinToString(", ")
}
