/*
 * Picks the play button drawable for the player state: stop while live audio is playing, pause
 * while other audio is playing, and play whenever nothing is playing.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.view

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.audio.ui.R

@DrawableRes
internal fun getPlayPauseStopIconRes(isLive: Boolean, isPlaying: Boolean): Int =
    if (isPlaying) {
        if (isLive) {
            R.drawable.mcdpg_ic_overlay_stop
        } else {
            R.drawable.mcdpg_ic_podcast_pause
        }
    } else {
        R.drawable.mcdpg_ic_podcast_play
    }
