/*
 * Saves a new article font scale by suspending until the repository call finishes.
 */
package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.edition.article.domain.repository.ArticleFontScaleRepository
import javax.inject.Inject

class SetArticleFontScaleUseCase @Inject constructor(private val repository: ArticleFontScaleRepository) {
    /**
     * The value is forwarded as given, without any range check.
     */
    suspend operator fun invoke(fontScale: Float) = repository.setArticleFontScale(fontScale)
}
