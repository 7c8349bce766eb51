/*
 * Holds games in memory by id; setting a game whose id is already stored replaces the earlier
 * game.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame

internal class GameCache {
    val games = mutableMapOf<String, AmaliaGame>()

    fun set(game: AmaliaGame) {
        games[game.id] = game
    }

    fun get(id: String): AmaliaGame? {
        return games[id]
    }
}
