/*
 * Forwards the changed-PDF check to LocalClassicPaperRepository; call it before
 * UpdateLastOpenedPdfUseCase stores the same id, or the comparison runs against that new id.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class DidLastOpenedPdfIdChangeUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    suspend operator fun invoke(currentPdfId: String): Boolean {
        return repository.didLastOpenedPdfIdChange(currentPdfId)
    }
}
