/*
 * Parcelable routes into the games destination, opening either at home or at one game's details.
 * The two details routes carry the same Id and differ only in the backstack the factory builds for
 * them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface MCDPGGamesDestinationRoute : Parcelable {

    @Parcelize
    object Home : MCDPGGamesDestinationRoute

    sealed class Details(open val id: Id) : MCDPGGamesDestinationRoute {

        @Parcelize
        data class FromHome(override val id: Id) : Details(id)

        @Parcelize
        data class Standalone(override val id: Id) : Details(id)

        /**
         * A null variantId or publication means the default variant and no game player.
         */
        @Parcelize
        data class Id(val gameId: String, val variantId: String? = null, val publication: Publication? = null) : Parcelable {

            @Parcelize
            data class Publication(val publicationId: String, val startParams: Map<String, String>) : Parcelable
        }
    }
}
