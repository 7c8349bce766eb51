/*
 * Sealed hierarchy of game errors: web view and ad view failures wrap their cause, and a rejected
 * ad reward is a singleton.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

sealed class AmaliaGameException : Exception() {
    data class GameWebViewError(val throwable: Throwable) : AmaliaGameException()
    data class GameAdViewError(val throwable: Throwable) : AmaliaGameException()
    sealed class GameException : AmaliaGameException() {
        object AdRewardRejected : GameException()
    }
}
