/*
 * Events an ad view model emits: loading, loaded, started, completed, or an error with or without
 * a cause.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

internal sealed interface GameAdEvent {
    object Loading : GameAdEvent
    object AdLoaded : GameAdEvent
    object AdStarted : GameAdEvent
    object Completed : GameAdEvent
    sealed interface Error : GameAdEvent {
        data class Exception(val exception: Throwable) : Error
        object Generic : Error
    }
}
