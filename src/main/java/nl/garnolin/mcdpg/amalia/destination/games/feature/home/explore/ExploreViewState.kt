package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import kotlinx.collections.immutable.ImmutableMap

/**
 * The state of the explore page.
 *
 * @property lists A map of all the bundles that will be displayed on the page.
 * @property error An optional exception to be displayed on the page.
 */
data class ExploreViewState(val lists: ImmutableMap<*, *>, val error: Throwable? = null)
