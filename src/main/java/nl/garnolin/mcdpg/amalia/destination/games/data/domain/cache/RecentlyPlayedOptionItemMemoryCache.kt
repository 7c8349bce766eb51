/*
 * Holds the latest RecentlyPlayedOptions in memory; it stays null until assigned, and nothing here
 * expires it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions

class RecentlyPlayedOptionItemMemoryCache {
    var options: RecentlyPlayedOptions? = null
}
