/*
 * Lists what the paywall screen can show: a loading state, no paywall, or the available paywalls.
 */
package nl.pellatix.edition.temptation.presentation

import nl.pellatix.edition.temptation.domain.model.PayWall

public sealed class PayWallViewState {
    public data object Loading : PayWallViewState()
    public data object None : PayWallViewState()
    public data class Available(val payWalls: List<PayWall>) : PayWallViewState()
}
