package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * What the game ad container reports to the game container.
 */
public sealed interface GameAdContainerEvent {
    public data object AdStarted : GameAdContainerEvent
    public data object Completed : GameAdContainerEvent
    public sealed interface Error : GameAdContainerEvent {
        public data object Generic : Error
        public data class Exception(val exception: Throwable) : Error
    }
}
