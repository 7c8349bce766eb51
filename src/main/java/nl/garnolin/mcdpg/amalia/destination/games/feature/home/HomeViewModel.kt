/*
 * Keeps the injected home tracking reducer and exposes one call that forwards a home-viewed event
 * to its trackScreenInfo.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

internal class HomeViewModel(private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer) :
    ViewModel() {
    fun trackHomeViewed() {
        homeTrackingReducer.trackScreenInfo()
    }
}
