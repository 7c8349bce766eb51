/*
 * Models the digital paper screen as exactly one of three states: loading, a loaded paper, or a
 * domain error.
 */
package nl.pellatix.edition.feature.edition.digital.model

import nl.pellatix.domain.base.DomainError

sealed class DigitalPaperScreenViewState {
    data object Loading : DigitalPaperScreenViewState()
    data class Success(
        val digitalPaper: DigitalPaperViewData,
    ) : DigitalPaperScreenViewState()

    data class Error(val error: DomainError) : DigitalPaperScreenViewState()
}
