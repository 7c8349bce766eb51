/*
 * Suspending wrapper that tells the push banner repository the user dismissed the banner; it
 * returns nothing and adds no logic.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository
import javax.inject.Inject

public class DismissPushBannerUseCase @Inject constructor(
    private val editionPushBannerRepository: EditionPushBannerRepository,
) {
    public suspend operator fun invoke() {
        editionPushBannerRepository.markDismissedByUser()
    }
}
