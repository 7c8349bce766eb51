/*
 * A kotlinx serializable request body grouping url, origin, consent string, session id, ad-free
 * flag, and nested game and user records; target and playback mode have defaults.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class GameAdTagRequest(
    val url: String,
    val dmoi: String?,
    val origin: String,
    val tcfString: String?,
    val playerSessionId: String,
    val adFree: Boolean,
    val game: Game,
    val user: User,
    val target: String = "android",
    val playerPlaybackMode: String = "fun",
) {
    @Serializable
    data class Game(
        val id: String,
        val title: String,
    )

    /**
     * Both ids are nullable, so a user can be sent with neither identifier.
     */
    @Serializable
    data class User(
        val advertisingId: String?,
        val dmpId: String?,
    )
}
