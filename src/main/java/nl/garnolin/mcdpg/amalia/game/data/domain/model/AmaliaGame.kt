package nl.garnolin.mcdpg.amalia.game.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * A game of the MyChannels games API, as GameMapper builds it from a GameDto.
 * completedSuccess is nullable, so a game may have no completion screen; consumers must handle null.
 */
data class AmaliaGame(
    val id: String,
    val title: String,
    val slug: String,
    val source: String,
    val origin: String,
    val startParams: JsonObject,
    val domain: String,
    val displayAd: Boolean,
    val socialData: SocialData,
    val type: Type,
    val status: Status,
    val image: String,
    val isLandscape: Boolean,
    val completedSuccess: CompletedSuccess?,
) {
    enum class Type {
        App, Game, Puzzle, Quiz;
    }

    enum class Status {
        Published, Unpublished, Expired;
    }

    data class SocialData(
        val title: String,
        val url: String,
    )

    data class CompletedSuccess(
        val title: String,
        val message: String,
        val image: String,
    )
}
