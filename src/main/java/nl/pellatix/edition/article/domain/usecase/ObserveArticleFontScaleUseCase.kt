/*
 * Exposes the stored article font scale as a Flow straight from the repository.
 */
package nl.pellatix.edition.article.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.article.domain.repository.ArticleFontScaleRepository
import javax.inject.Inject

class ObserveArticleFontScaleUseCase @Inject constructor(private val repository: ArticleFontScaleRepository) {

    /**
     * A null from the flow passes through unchanged.
     */
    operator fun invoke(): Flow<Float?> = repository.observeArticleFontScale
}
