/*
 * Declares storage for a per-feature onboarded flag and an article page visit counter, each
 * readable once or, for the flag, observable as a flow.
 */
package nl.pellatix.edition.domain.data.onboarding.domain

import kotlinx.coroutines.flow.Flow

interface FeatureOnboardingRepository {
    suspend fun incrementArticlePageVisits()

    suspend fun getArticlePageVisits(): Int

    suspend fun setOnboarded(featureOnboarding: FeatureOnboarding)

    suspend fun isOnboarded(featureOnboarding: FeatureOnboarding): Boolean

    fun isOnboardedFlow(featureOnboarding: FeatureOnboarding): Flow<Boolean>
}
