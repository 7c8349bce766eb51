/*
 * Timeout failure whose message carries the elapsed limit in milliseconds.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

data class GameAdViewTimeoutException(val timeoutInMillis: Long) : IllegalStateException("GameAdView timeout after: ${timeoutInMillis}ms")
