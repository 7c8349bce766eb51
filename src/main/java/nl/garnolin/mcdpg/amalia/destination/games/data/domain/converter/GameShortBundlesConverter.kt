/*
 * Maps a ShortBundlesDto to GameBundles by converting every bundle through
 * GameShortBundleConverter, keeping the DTO's order in an immutable list; an empty DTO list gives
 * an empty bundle list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto

class GameShortBundlesConverter(
    private val gameShortBundleConverter: GameShortBundleConverter
) {

    fun from(dto: ShortBundlesDto): GameBundles {
        return GameBundles(
            bundles = dto.bundles.map { gameShortBundleConverter.from(it) }.toImmutableList()
        )
    }
}
