/*
 * Converts the recently played options response by mapping each option, in order, through
 * RecentlyPlayedOptionItemConverter, which uses ImageConverter for icons. An empty options list
 * yields an empty immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto

class RecentlyPlayedOptionsConverter(
    private val itemConverter: RecentlyPlayedOptionItemConverter
) {

    fun from(dto: RecentlyPlayedOptionsDto): RecentlyPlayedOptions {
        val options =
            dto.options.map { itemConverter.from(it) }.toImmutableList()

        return RecentlyPlayedOptions(options)
    }
}
