/*
 * Builds games destination fragments whose arguments bundle carries the route, so the fragment can
 * read it back when it creates its view.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Bundle
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * Factory class to create the Fragment instances.
 */
class MCDPGGamesDestinationFactory {
    fun createDestinationFragment(route: MCDPGGamesDestinationRoute): MCDPGGamesDestinationFragment {
        return MCDPGGamesDestinationFragment().apply {
            arguments = createArguments(route)
        }
    }

    /**
     * The "ROUTE" key must match the key the fragment reads; a null route is stored as-is.
     */
    fun createArguments(route: MCDPGGamesDestinationRoute?): Bundle = bundleOf("ROUTE" to route)
}
