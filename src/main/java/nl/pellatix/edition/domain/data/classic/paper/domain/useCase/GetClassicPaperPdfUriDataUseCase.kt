/*
 * Looks up the stored PDF uri for a classic paper through LocalClassicPaperRepository.getPdfUri
 * and returns the repository's ResultOf as is, with no caching or checks of its own.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import android.net.Uri
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class GetClassicPaperPdfUriDataUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    /**
     * newspaperId is passed as the classic paper id.
     */
    suspend operator fun invoke(newspaperId: String): ResultOf<Uri> {
        return repository.getPdfUri(newspaperId)
    }
}
