package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * What the game container reports to its host while a game runs.
 */
public sealed interface AmaliaGameEvent {
    public data object Close : AmaliaGameEvent
    public data object GameLoaded : AmaliaGameEvent
    public data object InGameStarted : AmaliaGameEvent
    public data object InGameCompleted : AmaliaGameEvent
    public data class InGameProgress(val data: AmaliaInGameStatusData) : AmaliaGameEvent
    public data class InGameResult(val data: AmaliaInGameStatusData) : AmaliaGameEvent
    public data class Error(val error: AmaliaGameException) : AmaliaGameEvent
}
