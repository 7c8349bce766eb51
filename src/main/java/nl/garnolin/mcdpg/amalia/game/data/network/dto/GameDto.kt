/*
 * Describes the JSON shape of a single game as received over the network, decoded with
 * kotlinx.serialization. Nested types hold the genre, social sharing data, thumbnail and an
 * optional end screen, while @SerialName maps snake_case keys to Kotlin property names.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Properties with defaults may be absent from the JSON, and every other key must be present or
 * decoding fails. startParams is kept as a raw JsonObject and is not interpreted here.
 */
@Serializable
data class GameDto(
    val id: String,
    @SerialName("start_params")
    val startParams: JsonObject,
    @SerialName("uri")
    val url: String,
    val title: String,
    val genre: Genre,
    val origin: String,
    @SerialName("display_ad")
    val displayAd: Boolean,
    @SerialName("thumbnail_img")
    val thumbnailImage: Thumbnail,
    @SerialName("landscape")
    val isLandscape: Boolean = false,
    @SerialName("social_data")
    val socialData: SocialData,
    val type: Type = Type.Unknown,
    @SerialName("game_status")
    val status: Status = Status.Unknown,
    @SerialName("end_screen")
    val endScreen: EndScreen? = null,
) {
    @Serializable
    data class Genre(
        val id: String,
        @SerialName("identifier")
        val name: String,
        @SerialName("key")
        val slug: String,
    )

    @Serializable
    data class SocialData(
        val title: String,
        @SerialName("path")
        val url: String,
    )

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

    @Serializable
    data class Thumbnail(
        @SerialName("base_url")
        val baseUrl: String,
        val src: String,
    )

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

        Unknown,
    }

    @Serializable
    sealed interface EndScreen {
        /**
         * As an EndScreen subtype, this class is chosen when the polymorphic discriminator inside
         * end_screen holds congratulations.
         */
        @Serializable
        @SerialName("congratulations")
        data class Congratulations(
            val title: String,
            val message: String,
            val image: Image
        ) : EndScreen {
            @Serializable
            data class Image(
                val src: String,
            )
        }
    }
}
