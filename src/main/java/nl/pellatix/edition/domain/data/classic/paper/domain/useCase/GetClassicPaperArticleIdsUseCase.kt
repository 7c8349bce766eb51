/*
 * Collects the ids of the hit box layers on every page of a classic paper's publication data into
 * one list without duplicates.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class GetClassicPaperArticleIdsUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    suspend operator fun invoke(classicPaperId: String): ResultOf<List<String>> {
        // distinct keeps the first occurrence in page order, so layers [a, b] on page one and [b,
        // c] on page two give [a, b, c]; a page without layers adds nothing.
        return repository.getPublicationData(classicPaperId).map { publicationDataResult ->
            publicationDataResult.pages
                .flatMap { page ->
                    page.hitBoxLayers.map { layer ->
                        layer.id
                    }
                }
                .distinct()
        }
    }
}
