package nl.pellatix.edition.temptation.presentation

/**
 * Loading is the state shown before the first paywall check completes.
 */
public sealed class PayWallViewState {
    public data object Loading : PayWallViewState()
    public data object None : PayWallViewState()
    public data class Available(val payWalls: List<PayWallControls>) : PayWallViewState()
}
