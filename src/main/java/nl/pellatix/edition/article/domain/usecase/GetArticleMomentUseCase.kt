/*
 * Loads one article moment by handing all three arguments to the repository and returning its
 * ResultOf unchanged.
 */
package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.navigation.model.ArticleSource
import javax.inject.Inject

class GetArticleMomentUseCase @Inject constructor(private val repository: ArticleRepository) {

    /**
     * The articleId argument is passed as the repository's shortId parameter.
     */
    suspend operator fun invoke(articleId: String, source: ArticleSource, momentId: String): ResultOf<Article> =
        repository.getArticleMoment(articleId, source, momentId)
}
