package nl.garnolin.mcdpg.amalia.player.video.ext

import androidx.media3.common.Player

/**
 * Returns `true` if the player's repeat mode is set to `REPEAT_MODE_ALL` or `REPEAT_MODE_ONE`, indicating
 * that the media will loop.
 */
internal val Player.isLoopingEnabled: Boolean
    get() {
        // REPEAT_MODE_OFF is the only mode that counts as not looping.
        return repeatMode in listOf(Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE)
    }
