/*
 * Loads a full article through the repository, passing the arguments through and returning the
 * repository's ResultOf unchanged.
 */
package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.navigation.model.ArticleSource
import javax.inject.Inject

class GetArticleUseCase @Inject constructor(private val repository: ArticleRepository) {

    /**
     * Because classicPaperId has a default and comes before source, callers that omit it must pass
     * source by name.
     */
    suspend operator fun invoke(articleId: String, classicPaperId: String? = null, source: ArticleSource): ResultOf<Article> =
        repository.getArticle(articleId, classicPaperId, source)
}
