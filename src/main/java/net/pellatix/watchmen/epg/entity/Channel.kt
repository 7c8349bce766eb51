/*
 * Describes a channel; its links and broadcasts are body properties, so data-class equals,
 * hashCode and copy ignore them.
 */
package net.pellatix.watchmen.epg.entity

data class Channel(val uuid: String,
                   val name: String,
                   val logoUrl: String?,
                   private val order: Int) {

    var liveStreamLinks: List<Link> = listOf()
    var broadcasts: List<Broadcast> = listOf()
}
