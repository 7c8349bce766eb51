/*
 * Keeps one PlayerManager per string key and applies bulk pause, release and cross-player rules to
 * them. Callers get players through getNewOrExistingPlayer, which uses the lazily built factory
 * only when the key is absent, and release removes the entry. stopOthers keeps players from
 * competing: same-type players and audible live streams are released, while audible players of the
 * other type are only paused. The audio and video subsets are chosen by the media source class,
 * not by the manager's type field.
 */
package nl.garnolin.mcdpg.amalia.core.player

import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

internal class PlayerManagerPool {

    private val playerManagerFactory by lazy { PlayerManager.Factory() }

    private val playerManagers = HashMap<String, PlayerManager>()

    fun release(playerManager: PlayerManager) = release(playerManager.key)

    fun release(playerManagerKey: String) {
        // The manager is released before its entry is removed, and an unknown key does nothing.
        playerManagers[playerManagerKey]?.internalRelease()
        playerManagers.remove(playerManagerKey)
    }

    /**
     * The type and preAutoPlayCheck arguments take effect only when the key is new; an existing
     * manager is returned unchanged, even if its type differs.
     */
    fun getNewOrExistingPlayer(
        requester: Any,
        key: String,
        type: PlayerManagerType,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null
    ): PlayerManager {
        return playerManagers.getOrPut(key = key) {
            playerManagerFactory.create(key, type, preAutoPlayCheck)
        }
    }

    // Most recently used player that has a key
    fun getActivePlayer(): PlayerManager? = playerManagers
        .filter { it.value.key.isNotEmpty() }
        .maxByOrNull { it.value.timeLastUsed }
        ?.value

    fun pauseAll() {
        getAllPlayerManagers().forEach { playerManager ->
            playerManager.pause()
        }
    }

    fun pauseAllVideos() {
        getVideoPlayerManagers().forEach { videoPlayerManager ->
            videoPlayerManager.pause()
        }
    }

    fun pauseAllAudio() {
        getAudioPlayerManagers().forEach { audioPlayerManager ->
            audioPlayerManager.pause()
        }
    }

    fun stopAllVideos() {
        getVideoPlayerManagers().forEach { videoPlayerManager ->
            videoPlayerManager.release()
        }
    }

    fun stopAllAudio() {
        getAudioPlayerManagers().forEach { audioPlayerManager ->
            audioPlayerManager.release()
        }
    }

    fun stopAll() = getAllPlayerManagers().forEach { playerManager ->
        playerManager.release()
    }

    /**
     * Players are compared by key, so any manager sharing the excepted key is spared. Release runs
     * before pause: with a Video exception, an audible live Audio player is released and then also
     * paused, and an audible live Video player is listed twice and released twice.
     */
    fun stopOthers(except: PlayerManager) {
        val currentPlayerManagerType = except.type

        getAllPlayerManagers()
            .filter { otherPlayerManager -> otherPlayerManager.key != except.key }
            .let { allOtherPlayerManagers ->
                releaseAllOtherPlayerManagers(currentPlayerManagerType, allOtherPlayerManagers)
                pauseAllOtherPlayerManagers(currentPlayerManagerType, allOtherPlayerManagers)
            }
    }

    private fun pauseAllOtherPlayerManagers(
        currentType: PlayerManagerType,
        allOtherPlayerManagers: List<PlayerManager>
    ) {
        // Pause all other players that are not of the same type and have volume
        allOtherPlayerManagers
            .filter { otherPlayerManager ->
                otherPlayerManager.type != currentType && otherPlayerManager.contentState.volume > 0.0f
            }
            .forEach { otherPlayerManager ->
                otherPlayerManager.pause()
            }
    }

    private fun releaseAllOtherPlayerManagers(
        currentType: PlayerManagerType,
        allOtherPlayerManagers: List<PlayerManager>
    ) {
        // Release all other players that are of the same type
        allOtherPlayerManagers
            .filter { otherPlayerManager -> otherPlayerManager.type == currentType }
            .plus(
                // Live streams with volume are released as well, even when they are not of the same type
                allOtherPlayerManagers
                    .filter { otherPlayerManager ->
                        otherPlayerManager.src.isLive() && otherPlayerManager.contentState.volume > 0.0f
                    }
            )
            .forEach { otherPlayerManager ->
                otherPlayerManager.release()
            }
    }

    /**
     * These filters select by src class, so a manager whose src is neither class appears only in
     * getAllPlayerManagers.
     */
    private fun getAudioPlayerManagers() = playerManagers.values.filter { it.src is AudioAmaliaMediaSource }
    private fun getVideoPlayerManagers() = playerManagers.values.filter { it.src is VideoAmaliaMediaSource }
    /**
     * toList copies the values, so callers iterate over a snapshot of the map.
     */
    private fun getAllPlayerManagers() = playerManagers.values.toList()
}
