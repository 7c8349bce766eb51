/*
 * Models the paper states the delegate emits: loading, a failure carrying its domain error, or
 * loaded papers with the selected index and offline flag.
 */
package nl.pellatix.edition.feature.edition.shared

import nl.pellatix.domain.base.DomainError
import nl.pellatix.edition.domain.data.papers.domain.model.Paper

sealed class EditionPapersState {

    data class Content(
        val papers: List<Paper>,
        val selectedIndex: Int,
        val isOffline: Boolean
    ) : EditionPapersState()

    data class Error(val error: DomainError) : EditionPapersState()

    data object Loading : EditionPapersState()
}
