/*
 * Ad button state, by default playing and unmuted.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

internal data class GameAdState(val isPlaying: Boolean = true, val isMuted: Boolean = false)
