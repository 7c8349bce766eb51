package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * Games menu Fragment.
 *
 * Make sure to use the provided Factory to create this Fragment with the route arguments.
 * Or create your own arguments instance, using [MCDPGGamesDestinationFactory.createArguments].
 * This instance should be passed into [Fragment.setArguments].
 *
 */
class MCDPGGamesDestinationFragment : MCDPGDestinationFragment() {
    /**
     * Resolved lazily on first access from onCreateView, so arguments must be set before the view
     * is created. Missing arguments throw IllegalArgumentException.
     */
    val route: MCDPGGamesDestinationRoute by lazy {
        val bundle = requireNotNull(arguments) { "No arguments passed" }
        // A value of another type is rethrown as IllegalArgumentException instead of the cast
        // failure.
        try {
            bundle.get("ROUTE") as MCDPGGamesDestinationRoute
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("ROUTE argument is required.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                MCDPGGamesDestination(
                    route = route,
                    onFinish = ::onFinish,
                    reselect = emptyFlow(),
                )
            }
        }
}
