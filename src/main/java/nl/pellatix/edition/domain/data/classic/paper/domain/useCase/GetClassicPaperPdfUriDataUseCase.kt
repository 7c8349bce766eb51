package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PdfUriData
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class GetClassicPaperPdfUriDataUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    /**
     * newspaperId is passed as the classic paper id. A successful result may still hold null data.
     */
    suspend operator fun invoke(newspaperId: String): ResultOf<PdfUriData?> {
        return repository.getPdfUri(newspaperId)
    }
}
