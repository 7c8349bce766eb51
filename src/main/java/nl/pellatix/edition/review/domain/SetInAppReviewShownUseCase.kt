/*
 * Forwards a shown flag to the repository, which records or clears the request time.
 */
package nl.pellatix.edition.review.domain

class SetInAppReviewShownUseCase internal constructor(
    private val repository: InAppReviewRepository,
) {

    operator fun invoke(shown: Boolean) {
        repository.setInAppReviewShown(shown = shown)
    }
}
