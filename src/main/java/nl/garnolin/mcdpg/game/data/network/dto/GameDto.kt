/*
 * Describes a game as read from JSON with kotlinx.serialization. Snake_case keys are mapped onto
 * Kotlin properties. Nested types hold the game's kind, its publication status, its sharing data
 * and an optional end screen.
 */
package nl.garnolin.mcdpg.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type and status fall back to Unknown, and endScreen to null, when their keys are absent. So only
 * id, start_params, uri and social_data must be present.
 */
@Serializable
data class GameDto(
    val id: String,
    @SerialName("start_params")
    val startParams: Map<String, String>,
    @SerialName("uri")
    val url: String,
    @SerialName("social_data")
    val socialData: SocialData,
    val type: Type = Type.Unknown,
    @SerialName("game_status")
    val status: Status = Status.Unknown,
    @SerialName("end_screen")
    val endScreen: EndScreen? = null,
) {

    @Serializable
    enum class Type {
        @SerialName("app")
        App,

        @SerialName("game")
        Game,

        @SerialName("puzzle")
        Puzzle,

        @SerialName("quiz")
        Quiz,

        /**
         * Without a SerialName, this constant is serialized under its Kotlin name.
         */
        Unknown,
    }

    @Serializable
    enum class Status {
        @SerialName("published")
        Published,

        @SerialName("unpublished")
        Unpublished,

        @SerialName("expired")
        Expired,

        Unknown,
    }

    /**
     * The JSON key path is read into url here.
     */
    @Serializable
    data class SocialData(
        val title: String,
        @SerialName("path")
        val url: String,
    )

    @Serializable
    sealed interface EndScreen {

        /**
         * The serial name congratulations tags this subtype when an EndScreen is encoded or
         * decoded polymorphically.
         */
        @Serializable
        @SerialName("congratulations")
        data class Congratulations(
            val title: String,
            val message: String,
            val image: Image,
        ) : EndScreen {

            @Serializable
            data class Image(
                val src: String,
            )
        }
    }
}
