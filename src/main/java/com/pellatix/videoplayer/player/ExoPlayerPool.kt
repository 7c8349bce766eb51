/*
 * Keeps a map from a string key to players and hands one out per request. The choice is between
 * continuing, reusing, recycling or creating, based on whether the key is mapped, which player was
 * used last, and the pool limit. getPlayer derives the key, asks determineScenario, dispatches to
 * a helper, then stamps timeLastUsed. That timestamp is the shared state that getActivePlayer and
 * getOldestPlayerFromPool compare. Entries leave the map through removePlayer, onRelease,
 * recycling and reset.
 */
package com.pellatix.videoplayer.player

import android.app.Application
import android.content.Context
import com.pellatix.videoplayer.player.ExoPlayerPool.Scenario.*

import java.util.HashMap

class ExoPlayerPool(private val context: Context) :
    ExoPlayerImpl.OnReleaseListener {

    enum class Scenario {
        CONTINUE_WITH_SAME_PLAYER, RECYCLE_OLDEST_PLAYER, CREATE_NEW_PLAYER, REUSE_PLAYER;
    }

    private val players = HashMap<String, ExoPlayerImpl>()

    /**
     * Pool limit: with 1, any request for an unmapped key while one player is stored releases that
     * player and replaces it.
     */
    private var poolSize = 1

    /**
     * Removes every entry whose value is this player, so a player stored under several keys is
     * dropped from all of them.
     */
    fun removePlayer(player : ExoPlayerImpl) {
        if (players.containsValue(player)) {
            val iterator = players.iterator()
            while(iterator.hasNext()) if (iterator.next().value == player) iterator.remove()
        }
    }

    fun getPlayer(
        mychannelsId: String?,
        contentUri: String,
        startMuted: Boolean
    ): ExoPlayerImpl {
        // The channel id wins over contentUri; the URI is used only when the id is null or empty.
        val key = ExoPlayerKey()
        if (mychannelsId != null) {
            key.value = mychannelsId
        }

        if (key.value.isNullOrEmpty()) {
            key.value = contentUri
        }
        var scenario: Scenario = determineScenario(key)

        val player = when (scenario) {
            CONTINUE_WITH_SAME_PLAYER -> getCurrentPlayer(key)
            RECYCLE_OLDEST_PLAYER -> getRecycledPlayer(
                key,
                startMuted
            )
            CREATE_NEW_PLAYER -> getNewPlayer(
                key,
                startMuted
            )
            REUSE_PLAYER -> getReusePlayer()
        }

        // If the chosen helper returned null, a new player is made and the scenario is reported as
        // CREATE_NEW_PLAYER.
        val playerSafe = player ?: getNewPlayer(key, startMuted).also {
            scenario = CREATE_NEW_PLAYER
        }

        // Stamping the time makes this player the one getActivePlayer returns next and the last
        // candidate for recycling.
        playerSafe.timeLastUsed = System.currentTimeMillis()
        playerSafe.scenario = scenario
        return playerSafe
    }

    private fun getNewPlayer(
        key: ExoPlayerKey,
        startMuted: Boolean
    ): ExoPlayerImpl {
        // Passes this pool as the release listener so released players can be dropped from the
        // map; the new player is stored under the key, replacing any previous entry.
        val newPlayer = ExoPlayerImaImpl(context.applicationContext as Application, startMuted, this)

        players[key.value] = newPlayer
        return newPlayer
    }

    private fun getReusePlayer(): ExoPlayerImpl? {
        return getActivePlayer()
    }

    private fun getCurrentPlayer(key: ExoPlayerKey): ExoPlayerImpl? {
        return players[key.value]
    }

    /**
     * Example with poolSize 1: the map holds "a" and "b" is requested, so "a" is released and
     * removed, and a fresh player is stored under "b". Returns null only when the map is empty.
     */
    private fun getRecycledPlayer(
        key: ExoPlayerKey,
        startMuted: Boolean
    ): ExoPlayerImpl? {
        val playerWithMostGapsInPool = getOldestPlayerFromPool()

        playerWithMostGapsInPool?.let {
            it.value.release()
            players.remove(it.key)
            players[key.value] = getNewPlayer(
                key,
                startMuted
            )
            return players[key.value]
        }
        return null
    }

    override fun onRelease(player: ExoPlayerImpl) {
        if (players.containsValue(player)) {
            val iterator = players.iterator()
            while(iterator.hasNext()) if (iterator.next().value == player) iterator.remove()
        }
    }

    /**
     * Releases each player, then empties the map in one step.
     */
    fun reset() {
        players.entries.forEach { it -> it.value.release() }
        players.clear()
    }

    fun setPlaybackStateOnAllPlayers(value: Boolean) {
        players.entries.forEach { it -> it.value.setPlaybackState(value) }
    }

    /**
     * Example: "a" used at 200 and "b" at 100. Key "a" gives CONTINUE_WITH_SAME_PLAYER, key "b"
     * gives REUSE_PLAYER, and an unmapped key gives RECYCLE_OLDEST_PLAYER once the map holds
     * poolSize players.
     */
    private fun determineScenario(key: ExoPlayerKey): Scenario {
        return if (players[key.value] != null) {
            if (players[key.value] == getActivePlayer()) {
                CONTINUE_WITH_SAME_PLAYER
            } else {
                REUSE_PLAYER
            }
        } else {
            if (players.size == poolSize) {
                RECYCLE_OLDEST_PLAYER
            } else {
                CREATE_NEW_PLAYER
            }
        }
    }

    /**
     * A single fold keeps the entry with the largest timeLastUsed. The strict comparison keeps the
     * first one met among ties, in HashMap iteration order. Returns null on an empty map.
     */
    fun getActivePlayer(): ExoPlayerImpl? {
        val mostRecentUsedPlayerFromPool: MutableMap.MutableEntry<String, ExoPlayerImpl>? = players.entries
            .fold(null) { player: MutableMap.MutableEntry<String, ExoPlayerImpl>?, entry ->
                return@fold if (player == null || player.value.timeLastUsed < entry.value.timeLastUsed) entry else player
            }

        return mostRecentUsedPlayerFromPool?.let { mostRecentUsedPlayerFromPool.value }
    }

    /**
     * Same fold with the comparison reversed, picking the smallest timeLastUsed; null when empty.
     */
    private fun getOldestPlayerFromPool(): MutableMap.MutableEntry<String, ExoPlayerImpl>? {
        return players.entries
            .fold(null) { player: MutableMap.MutableEntry<String, ExoPlayerImpl>?, entry ->
                return@fold if (player == null || player.value.timeLastUsed > entry.value.timeLastUsed) entry else player
            }
    }

    /**
     * Only the most recently used player is told to stop.
     */
    fun stopPlayback() {
        getActivePlayer()?.setPlaybackState(false)
    }
}
