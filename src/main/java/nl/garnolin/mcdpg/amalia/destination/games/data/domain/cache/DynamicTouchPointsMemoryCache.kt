/*
 * Holds the latest DynamicTouchPoints in memory; it stays null until assigned, and nothing here
 * expires it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints

class DynamicTouchPointsMemoryCache {
    var dynamicTouchPoints: DynamicTouchPoints? = null
}
