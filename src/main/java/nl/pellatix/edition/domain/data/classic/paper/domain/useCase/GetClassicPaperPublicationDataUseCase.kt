/*
 * Returns a classic paper's publication data straight from
 * LocalClassicPaperRepository.getPublicationData, keeping the repository's ResultOf as given.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class GetClassicPaperPublicationDataUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    suspend operator fun invoke(classicPaperId: String): ResultOf<ClassicPaperPublicationData> {
        // GetClassicPaperArticleIdsUseCase makes this same repository call and derives layer ids
        // from the pages it returns.
        return repository.getPublicationData(classicPaperId)
    }
}
