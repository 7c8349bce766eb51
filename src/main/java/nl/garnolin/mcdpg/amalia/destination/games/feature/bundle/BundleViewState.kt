/*
 * Holds what the bundle screen shows: a loading or ready bundle, plus an optional error kept
 * separate so it can accompany either one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

data class BundleViewState(
    val bundleState: BundleState,
    val error: Throwable?
) {
    sealed interface BundleState {
        object Loading : BundleState
        data class Ready(val bundle: GameBundleDetails) : BundleState
    }
}
