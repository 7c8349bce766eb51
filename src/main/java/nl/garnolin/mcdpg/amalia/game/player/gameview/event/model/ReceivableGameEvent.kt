package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A PGSDK event that can be received by the Amalia game view.
 */
@Serializable
public sealed interface ReceivableGameEvent {
    /**
     * The game has started.
     */
    @Serializable
    @SerialName("GAMESTARTED")
    public object GameStarted : ReceivableGameEvent

    /**
     * The game has completed.
     */
    @Serializable
    @SerialName("GAMECOMPLETED")
    public object Completed : ReceivableGameEvent

    /**
     * The user wants to navigate to the specified article.
     */
    @Serializable
    @SerialName("GOTOARTICLE")
    public data class GoToArticle(val url: String) : ReceivableGameEvent

    /**
     * The user wants to navigate to the specified link.
     */
    @Serializable
    @SerialName("OPENLINK")
    public data class OpenLink(val url: String) : ReceivableGameEvent

    /**
     * An ad break of the given type is requested.
     */
    @Serializable
    @SerialName("GAMEADBREAK")
    public data class StartAdBreak(val type: String) : ReceivableGameEvent

    /**
     * The user wants to share the given text.
     */
    @Serializable
    @SerialName("GAMESHARE")
    public data class LegacyShare(val text: String) : ReceivableGameEvent

    /**
     * The user wants to share the given text, with additional share configuration.
     */
    @Serializable
    @SerialName("SHARE")
    public data class Share(val text: String, val config: Map<String, String>) : ReceivableGameEvent

    /**
     * The PGSDK version reported by the game.
     */
    @Serializable
    @SerialName("PGSDKVERSIONRESPONSE")
    public data class PgsdkVersionResponse(
        val pgsdkVersion: String,
    ) : ReceivableGameEvent {
        // Optional in the payload; derived from pgsdkVersion when absent
        val version: PgsdkVersion = PgsdkVersion.Version(pgsdkVersion)
    }

    /**
     * Fired when a refresh is requested.
     */
    @Serializable
    @SerialName("GAMEREFRESH")
    public object Refresh : ReceivableGameEvent

    /**
     * Fired when the game reports progress.
     */
    @Serializable
    @SerialName("GAMEPROGRESS")
    public data class GameProgress(val value: String, val unit: String, val rank: String? = null) :
        ReceivableGameEvent

    /**
     * Fired when the game reports a result.
     */
    @Serializable
    @SerialName("GAMERESULT")
    public data class GameResult(val value: String, val unit: String, val rank: String? = null) :
        ReceivableGameEvent

    /**
     * Used as a fallback for when the event is not recognised.
     */
    public object Unknown : ReceivableGameEvent
}
