/*
 * Models the parcelable outcome of the games destination player: either Success, or a
 * GamePublicationGone error carrying title, message and cta strings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface AmaliaGamesDestinationPlayerResult : Parcelable {

    @Parcelize
    sealed interface Error : AmaliaGamesDestinationPlayerResult {
        @Parcelize
        data class GamePublicationGone(
            val title: String,
            val message: String,
            val cta: String,
        ) : Error
    }

    @Parcelize
    object Success : AmaliaGamesDestinationPlayerResult
}
