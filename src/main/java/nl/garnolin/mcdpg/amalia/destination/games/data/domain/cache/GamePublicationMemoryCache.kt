/*
 * Keeps game publications in memory, keyed by publicationId, so a publication can be found again
 * by its id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication

class GamePublicationMemoryCache() {
    private val publications: MutableMap<String, GamePublication> = mutableMapOf()

    /**
     * A publication whose id is already stored replaces the earlier entry.
     */
    fun put(publication: GamePublication) {
        publications[publication.publicationId] = publication
    }

    /**
     * Returns null for an id that was never put.
     */
    fun get(id: String): GamePublication? = publications[id]
}
