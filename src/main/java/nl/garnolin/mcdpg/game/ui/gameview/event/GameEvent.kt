/*
 * Models the events a game page can report, decoded as sealed polymorphic JSON where each
 * @SerialName value identifies the event type.
 */
package nl.garnolin.mcdpg.game.ui.gameview.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed interface GameEvent {
    @Serializable
    @SerialName("OPENLINK")
    public data class OpenExternalLink(val url: String) : GameEvent

    @Serializable
    @SerialName("GAMECOMPLETED")
    public object Completed : GameEvent

    @Serializable
    @SerialName("GAMESHARE")
    public data class Share(val text: String) : GameEvent

    @Serializable
    @SerialName("GAMEREFRESH")
    public object Refresh : GameEvent

    /**
     * Has no serializer; the mapper returns it when a payload cannot be decoded.
     */
    public object Unknown : GameEvent
}
