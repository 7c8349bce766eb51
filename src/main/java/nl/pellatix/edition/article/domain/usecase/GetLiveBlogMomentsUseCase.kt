package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import javax.inject.Inject

class GetLiveBlogMomentsUseCase @Inject constructor(private val repository: ArticleRepository) {

    /**
     * Return type is inferred as ResultOf<Block.LiveBlogBlock>; arguments pass through in the same order.
     */
    suspend operator fun invoke(
        liveBlogId: String,
        baseId: String,
        dateTime: String,
        type: LoadLiveBlogMomentType,
    ) = repository.getLiveBlogMoments(liveBlogId, baseId, dateTime, type)
}
