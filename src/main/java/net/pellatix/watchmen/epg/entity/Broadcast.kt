/*
 * Holds one broadcast in the programme guide, with its channel, time span, genre data and playable
 * type. Raw constructor longs become typed time values once, at construction. PlayableType maps
 * the string form back to an enum, and empty() makes placeholder entries that cover a time range.
 */
package net.pellatix.watchmen.epg.entity

data class Broadcast(val uuid: String,
                     val channelUuid: String,
                     val title: String,
                     val isLive: Boolean,
                     val isRerun: Boolean,
                     val imageUrl: String?,
                     private val channelLogoUrl: String?,
                     val playableType: PlayableType?,
                     override val genre: String?,
                     override val subGenres: List<String>,
                     val isTip: Boolean,
                     private val legalIcons: List<String>,
                     val synopsis: String?,
                     val rating: Float?,
                     private val fromLong: Long,
                     private val toLong: Long,
                     private val durationLong: Long?,
                     val isEmpty: Boolean = false) : HasGenre {

    /**
     * from and to read their longs as milliseconds, while duration reads its long as seconds.
     */
    val from = fromLong.milliseconds
    val to = toLong.milliseconds
    /**
     * A null raw duration stays null rather than becoming zero.
     */
    val duration = durationLong?.seconds

    enum class PlayableType(val stringValue: String) {
        EPISODE(stringValue = "episodes"),
        MOVIE(stringValue = "movies"),
        ONE_OFF(stringValue = "oneoffs");

        companion object {
            /**
             * Matching is exact and case-sensitive, and any unknown string gives null.
             */
            fun from(string: String): PlayableType? = values().find { it ->
                it.stringValue == string
            }
        }
    }

    companion object {
        /**
         * The placeholder has blank ids and title, type ONE_OFF, no duration and isEmpty true, and
         * keeps only the given time range.
         */
        fun empty(from: Milliseconds, to: Milliseconds) = Broadcast("", "", "", false, false, null, null, PlayableType.ONE_OFF, null,
                emptyList(), false, emptyList(), null, null, from.value, to.value, null, true)
    }
}
