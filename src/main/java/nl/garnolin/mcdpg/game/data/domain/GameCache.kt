/*
 * Keeps mapped games in memory keyed by id, and setting a game whose id is already stored replaces
 * the earlier entry.
 */
package nl.garnolin.mcdpg.game.data.domain

import nl.garnolin.mcdpg.game.data.domain.model.AmaliaGame

class GameCache {

    private val games = mutableMapOf<String, AmaliaGame>()

    fun set(game: AmaliaGame) {
        games[game.id] = game
    }

    operator fun get(id: String) = games[id]
}
