/*
 * Allows a review request only when the config provider enables it and the repository reports
 * enough elapsed time.
 */
package nl.pellatix.edition.review.domain

import nl.pellatix.config.core.data.provider.ConfigProvider

class ShouldRequestInAppReviewUseCase internal constructor(
    private val repository: InAppReviewRepository,
    private val configProvider: ConfigProvider,
) {

    operator fun invoke(): Boolean {
        val isEnabled = configProvider.inAppReview.enabled

        // && short-circuits, so the stored timestamp is not read when disabled.
        return isEnabled && repository.shouldRequestInAppReview()
    }
}
