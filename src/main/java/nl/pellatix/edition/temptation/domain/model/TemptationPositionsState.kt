/*
 * Outcome of getTemptationPositions: the wrapped SDK response on success, or None after any SDK
 * error.
 */
package nl.pellatix.edition.temptation.domain.model

sealed class TemptationPositionsState {
    data class Available(val response: TemptationResponse) : TemptationPositionsState()
    data object None : TemptationPositionsState()
}
