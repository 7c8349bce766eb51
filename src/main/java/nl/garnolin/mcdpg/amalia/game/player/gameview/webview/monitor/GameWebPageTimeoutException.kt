/*
 * Timeout cause that puts the elapsed milliseconds into its message.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

class GameWebPageTimeoutException(milliseconds: Long) : IllegalStateException("Timeout after $milliseconds milliseconds between webview creation until loading webpage")
