/*
 * Fetches a stored classic paper by classic paper id and digital paper id from
 * LocalClassicPaperRepository, returning its ResultOf unchanged.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.model.LocalClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

class GetLocalClassicPaperUseCase @Inject constructor(
    private val repository: LocalClassicPaperRepository,
) {
    suspend operator fun invoke(
        classicPaperId: String,
        digitalPaperId: String,
    ): ResultOf<LocalClassicPaper> {
        // Both ids are Strings, so named arguments keep classicPaperId on paperId; swapped
        // positional arguments would compile yet query the wrong paper.
        return repository.getClassicPaper(
            paperId = classicPaperId,
            digitalPaperId = digitalPaperId,
        )
    }
}
