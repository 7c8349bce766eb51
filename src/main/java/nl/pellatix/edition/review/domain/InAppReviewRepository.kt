/*
 * Contract for deciding review eligibility and recording whether a review was shown.
 */
package nl.pellatix.edition.review.domain

internal interface InAppReviewRepository {

    fun shouldRequestInAppReview(): Boolean

    fun setInAppReviewShown(shown: Boolean)
}
