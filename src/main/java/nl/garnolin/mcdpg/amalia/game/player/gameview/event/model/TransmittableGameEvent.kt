package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.FlattenedActionDataSerializable

@Serializable
sealed interface TransmittableGameEvent {

    /**
     * Sent to the game to provide initial information about the host view state.
     *
     * Useful to provide initial value, otherwise updates will be sent as event [HostInfo].
     */
    data class InitGame(
        val startParams: JsonObject,
    ) : FlattenedActionDataSerializable(), TransmittableGameEvent {
        override val actionKey: String = "INVOKESTARTPARAMS"
        /**
         * The start parameters are passed on as the event data unchanged.
         */
        override val jsonData: JsonObject = startParams
    }

    /**
     * Sent to the game when player receives update about the hosting environment.
     */
    @Serializable
    @SerialName("HOSTINFO")
    data class HostInfo(val isDarkMode: Boolean, val platform: Platform = Platform.App) : TransmittableGameEvent {
        @Serializable
        enum class Platform {
            App
        }
    }

    /**
     * Sent after a game requests to receive the PGSDK version.
     */
    @Serializable
    @SerialName("PGSDKVERSIONREQUEST")
    object RequestPgsdkVersion : TransmittableGameEvent

    @Serializable
    @Deprecated("")
    @SerialName("ISAPP")
    object SetIsApp : TransmittableGameEvent

    /**
     * Sent to the game after an advertisement break is ended either by completion or rejection.
     */
    @Serializable
    @SerialName("ADBREAKENDED")
    data class AdBreakEnded(
        val type: Type,
    ) : TransmittableGameEvent {
        @Serializable
        enum class Type {
            /**
             * The game receives these strings, not the constant names, so only the constants can
             * be renamed safely.
             */
            @SerialName("reward-granted")
            RewardGranted,

            @SerialName("reward-rejected")
            RewardRejected,
        }
    }
}
