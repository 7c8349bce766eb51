package nl.pellatix.edition.repositories

/**
 * The configured values of the in-app review prompt (written from its caller, InAppReviewConfigRepositoryImpl).
 */
interface InAppReviewConfigValuesRepository {
    val enabledForThisUser: Boolean

    val onlyShowToLoggedInUsers: Boolean

    val initialShowDelayDays: Int

    val repeatShowDelayDays: Int

    val showAfterSectionScrolledAmountInEom: Long
}
