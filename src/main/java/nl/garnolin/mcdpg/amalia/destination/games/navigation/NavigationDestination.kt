/*
 * Parcelable screens that can sit on the games backstack: home, a game's details in a custom or
 * default variant, or a bundle.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface NavigationDestination : Parcelable {

    @Parcelize
    object Home : NavigationDestination

    @Parcelize
    data class Details(val gameId: String, val variant: Variant) : NavigationDestination {

        /**
         * The factory maps a present variant id to Custom and a null one to Default.
         */
        sealed interface Variant : Parcelable {

            @Parcelize
            data class Custom(val variantId: String) : Variant

            @Parcelize
            object Default : Variant
        }
    }

    @Parcelize
    data class Bundle(val bundleId: String) : NavigationDestination
}
