package nl.pellatix.edition.repositories

/**
 * The days of the in-app review prompt (written from its callers: InAppReviewJulianDaysDataSourceImpl implements
 * it, InAppReviewConfigRepositoryImpl reads it).
 */
interface InAppReviewJulianDaysDataSource {
    fun markShownToday()

    val daysSinceFirstUsage: Int

    val daysSinceLastShown: Int

    val shownBefore: Boolean
}
