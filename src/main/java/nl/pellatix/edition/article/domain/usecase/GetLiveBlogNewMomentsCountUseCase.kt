package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.edition.article.domain.repository.ArticleRepository
import javax.inject.Inject

class GetLiveBlogNewMomentsCountUseCase @Inject constructor(private val repository: ArticleRepository) {

    /**
     * Return type is inferred as ResultOf<LiveBlogNewMomentsCount>, straight from the repository.
     */
    suspend operator fun invoke(liveBlogId: String, dateTime: String) =
        repository.getNewLiveBlogMomentsCount(liveBlogId, dateTime)
}
