package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.edition.article.domain.repository.ArticleRepository

class GetLiveBlogNewMomentsCountUseCase(private val repository: ArticleRepository) {

    /**
     * Return type is inferred as Int, straight from the repository.
     */
    suspend operator fun invoke(liveBlogId: String, dateTime: String) =
        repository.getNewLiveBlogMomentsCount(liveBlogId, dateTime)
}
