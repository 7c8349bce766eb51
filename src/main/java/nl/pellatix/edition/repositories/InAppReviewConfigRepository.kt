package nl.pellatix.edition.repositories

/**
 * Whether and when the in-app review prompt is shown (written from its callers: InAppReviewConfigRepositoryImpl
 * implements it, EomViewModel asks it).
 */
interface InAppReviewConfigRepository {
    fun shouldTriggerInAppReviewDialog(): Boolean

    fun requiredSectionsToScroll(): Int

    fun markShown()
}
