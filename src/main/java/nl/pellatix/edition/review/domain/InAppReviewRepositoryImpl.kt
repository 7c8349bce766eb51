/*
 * Decides eligibility from the stored request time: eligible when none is stored or at least 182
 * days have passed. Marking shown stores the current time; marking not shown clears it.
 */
package nl.pellatix.edition.review.domain

import java.util.concurrent.TimeUnit

import nl.pellatix.edition.review.data.InAppReviewDataSource

internal class InAppReviewRepositoryImpl(
    private val dataSource: InAppReviewDataSource,
) : InAppReviewRepository {

    override fun shouldRequestInAppReview(): Boolean {
        val lastRequestedTimeStamp = dataSource.getLastRequestedTimeStamp()
        val currentTime = System.currentTimeMillis()
        // Example: stored 0 and now 15,724,800,000 ms differ by exactly 182 days, and >= makes
        // that true.
        return lastRequestedTimeStamp == null || (currentTime - lastRequestedTimeStamp) >= halfYearInMillis
    }

    override fun setInAppReviewShown(shown: Boolean) {
        if (shown) {
            dataSource.updateLastRequestedTimeStamp()
        } else {
            dataSource.removeLastRequestedTimeStamp()
        }
    }

    private companion object {
        val halfYearInMillis = TimeUnit.DAYS.toMillis(182)
    }
}
