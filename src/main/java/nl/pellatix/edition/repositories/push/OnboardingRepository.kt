package nl.pellatix.edition.repositories.push

/**
 * Whether the first-start onboarding was shown, kept in the user preferences store.
 */
interface OnboardingRepository {
    suspend fun isOnboardingShown(): Boolean

    suspend fun setIsOnboardingShown(shown: Boolean)
}
