/*
 * Fetches pay wall state for any configuration the caller supplies and adds the current user id.
 */
package nl.pellatix.edition.temptation.domain.usecase

import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository

class GetPayWallStateUseCase(
    private val repository: PayWallRepository,
    private val authRepository: AuthRepository,
) {
    /**
     * Since typeFilter is omitted, the repository gets its default empty list, and getUserId is
     * asked again on every call.
     */
    suspend operator fun invoke(config: PayWallConfiguration, isDarkModeEnabled: Boolean) =
        repository.getPayWalls(
            config,
            userId = authRepository.getUserId(),
            isDarkModeEnabled = isDarkModeEnabled,
        )
}
