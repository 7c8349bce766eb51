package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

/**
 * The state of the explore page.
 *
 * @property lists A map of all the bundles that will be displayed on the page.
 * @property error An optional exception to be displayed on the page.
 */
data class ExploreViewState(
    val lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    val error: Throwable? = null,
)
