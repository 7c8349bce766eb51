package net.pellatix.watchmen.epg.entity

/**
 * Something that has a place in a season: its episode number, the season's number and the season's length.
 */
interface InSeason {
    val order: Int?
    val seasonOrder: Int?
    val seasonTotalNumberOfEpisodes: Int?
}
