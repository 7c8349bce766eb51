/*
 * Returns the push banner repository's flow of show decisions without suspending; callers collect
 * it to receive values, while dismissal goes through DismissPushBannerUseCase.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository
import javax.inject.Inject

public class ShouldShowPushBannerUseCase @Inject constructor(
    private val editionPushBannerRepository: EditionPushBannerRepository,
) {
    public operator fun invoke(): Flow<Boolean> = editionPushBannerRepository.shouldShowPushBanner()
}
