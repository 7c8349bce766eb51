package nl.pellatix.edition.repositories

import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider

/**
 * The in-app review prompt's values (written from its caller, InAppReviewConfigRepositoryImpl): whether it is on
 * comes from the remote config's inAppReviewEnabled toggle; the delays and the scrolled sections are fixed.
 */
internal class InAppReviewConfigValuesRepositoryImpl @Inject constructor(
    private val configProvider: ConfigProvider,
) : InAppReviewConfigValuesRepository {
    override val enabledForThisUser: Boolean
        get() = configProvider.inAppReview.enabled

    override val onlyShowToLoggedInUsers: Boolean = false

    override val initialShowDelayDays: Int = 7

    override val repeatShowDelayDays: Int = 120

    override val showAfterSectionScrolledAmountInEom: Long = 3
}
