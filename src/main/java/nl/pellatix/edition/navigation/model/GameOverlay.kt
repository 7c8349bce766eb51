/*
 * Parcelable set of four game overlay kinds: a game with a publication, game details by game id,
 * and two legacy kinds keyed only by a plain id.
 */
package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class GameOverlay : Parcelable {

    @Parcelize
    data class GamePublication(
        val gameId: String,
        val publicationId: String
    ) : GameOverlay()

    @Parcelize
    data class GameDetails(
        val gameId: String
    ) : GameOverlay()

    @Parcelize
    data class LegacyGame(
        val id: String
    ) : GameOverlay()

    @Parcelize
    data class LegacyGenre(
        val id: String
    ) : GameOverlay()
}
