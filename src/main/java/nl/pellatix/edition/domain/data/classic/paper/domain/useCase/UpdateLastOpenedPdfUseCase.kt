package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class UpdateLastOpenedPdfUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    /**
     * Updates the last opened PDF ID and page index.
     *
     * @param pageIndex The index of the page being opened.
     * @param currentPdfId The ID of the PDF being opened.
     */
    suspend operator fun invoke(pageIndex: Int, currentPdfId: String) {
        // Call after DidLastOpenedPdfIdChangeUseCase and IsFirstPageOfLastOpenedPdfUseCase,
        // because both compare against the state this overwrites.
        repository.updateLastOpenedPdf(pageIndex, currentPdfId)
    }
}
