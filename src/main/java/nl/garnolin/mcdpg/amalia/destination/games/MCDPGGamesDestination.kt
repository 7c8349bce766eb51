/*
 * Exposes the games destination as a composable that passes its route, reselect flow and finish
 * callback unchanged to Root.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

@Composable
fun MCDPGGamesDestination(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
) {
    Root(
        route = route,
        reselect = reselect,
        onFinish = onFinish,
    )
}
