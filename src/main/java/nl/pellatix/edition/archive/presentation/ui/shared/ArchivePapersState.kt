/*
 * The states a papers list moves through; Error carries the domain error, and Content holds the
 * list the delegate built for the UI.
 */
package nl.pellatix.edition.archive.presentation.ui.shared

import nl.pellatix.domain.base.DomainError
import nl.pellatix.edition.domain.data.papers.domain.model.Paper

sealed class ArchivePapersState {
    data object Loading : ArchivePapersState()
    data object Empty : ArchivePapersState()
    data class Error(val error: DomainError) : ArchivePapersState()
    data class Content(val papers: List<Paper>) : ArchivePapersState()
}
