/*
 * Marks the author subscription onboarding as done by writing its flag through the repository,
 * after which the author show check always returns false.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.author

import javax.inject.Inject
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class SetAuthorSubscriptionOnboardingShownUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {
    suspend operator fun invoke() {
        featureOnboardingRepository.setOnboarded(FeatureOnboarding.AuthorSubscription)
    }
}
