/*
 * Fetches article pay wall state by wrapping the id in an Article configuration and adding the
 * current user id from the auth repository.
 */
package nl.pellatix.edition.temptation.domain.usecase

import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository

class GetArticlePayWallStateUseCase(
    private val repository: PayWallRepository,
    private val authRepository: AuthRepository,
) {
    /**
     * Limits results to the PayWall and FullScreen types, unlike GetPayWallStateUseCase, which
     * leaves the filter at its empty default.
     */
    suspend operator fun invoke(articleId: String, isDarkModeEnabled: Boolean) =
        repository.getPayWalls(
            PayWallConfiguration.Article(articleId),
            userId = authRepository.getUserId(),
            typeFilter = listOf(PayWallType.PayWall, PayWallType.FullScreen),
            isDarkModeEnabled = isDarkModeEnabled
        )
}
