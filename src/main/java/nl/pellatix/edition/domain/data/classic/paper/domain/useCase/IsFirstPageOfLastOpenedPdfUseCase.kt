/*
 * Asks LocalClassicPaperRepository whether a page index is the first page of the last opened PDF;
 * call it before UpdateLastOpenedPdfUseCase records new state.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class IsFirstPageOfLastOpenedPdfUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    suspend operator fun invoke(pageIndex: Int): Boolean {
        return repository.isFirstPageOfLastOpenedPdf(pageIndex)
    }
}
