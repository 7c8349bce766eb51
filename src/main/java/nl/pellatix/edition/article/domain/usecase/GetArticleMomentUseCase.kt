package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.edition.article.domain.model.Moment
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.navigation.model.ArticleSource
import javax.inject.Inject

/**
 * Pass-through to the repository; its exceptions reach the caller unchanged.
 */
class GetArticleMomentUseCase @Inject constructor(private val repository: ArticleRepository) {

    suspend operator fun invoke(shortId: String, source: ArticleSource, momentId: String): Moment =
        repository.getArticleMoment(shortId, source, momentId)
}
