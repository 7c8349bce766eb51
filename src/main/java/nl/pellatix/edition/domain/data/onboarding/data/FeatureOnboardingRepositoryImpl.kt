/*
 * Stores each feature's onboarding state as a Boolean preference in UserPreferencesDataSource and
 * keeps a count of article page visits. Every call maps the domain feature to
 * FeatureOnboardingDataModel, then picks that feature's key constant. One-shot reads take the
 * first emitted value, while isOnboardedFlow keeps following changes. Flags are only ever written
 * as true here.
 */
package nl.pellatix.edition.domain.data.onboarding.data

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class FeatureOnboardingRepositoryImpl @Inject constructor(
	private val preferencesStorage: UserPreferencesDataSource,
) : FeatureOnboardingRepository {
	/**
	 * Answers once with the current flag; an unset key counts as not onboarded.
	 */
	override suspend fun isOnboarded(featureOnboarding: FeatureOnboarding) = when (featureOnboarding.toDataModel()) {
		FeatureOnboardingDataModel.TextToSpeech -> getBooleanPref(TEXT_TO_SPEECH_STORE_KEY)
		FeatureOnboardingDataModel.Bookmarking -> getBooleanPref(BOOKMARK_ONBOARDING_STORE_KEY)
		FeatureOnboardingDataModel.AuthorSubscription -> getBooleanPref(AUTHOR_SUBSCRIPTION_STORE_KEY)
	}

	override fun isOnboardedFlow(featureOnboarding: FeatureOnboarding): Flow<Boolean> {
		val key = when (featureOnboarding.toDataModel()) {
			FeatureOnboardingDataModel.TextToSpeech -> TEXT_TO_SPEECH_STORE_KEY
			FeatureOnboardingDataModel.Bookmarking -> BOOKMARK_ONBOARDING_STORE_KEY
			FeatureOnboardingDataModel.AuthorSubscription -> AUTHOR_SUBSCRIPTION_STORE_KEY
		}
		// filterNotNull drops null emissions, so collectors get no value until a real Boolean is
		// stored, for example after setOnboarded writes true.
		return preferencesStorage.getBoolean(key).filterNotNull()
	}

	override suspend fun setOnboarded(featureOnboarding: FeatureOnboarding) {
		when (featureOnboarding.toDataModel()) {
			FeatureOnboardingDataModel.TextToSpeech ->
				preferencesStorage.setBoolean(TEXT_TO_SPEECH_STORE_KEY, true)
			FeatureOnboardingDataModel.Bookmarking ->
				preferencesStorage.setBoolean(BOOKMARK_ONBOARDING_STORE_KEY, true)
			FeatureOnboardingDataModel.AuthorSubscription ->
				preferencesStorage.setBoolean(AUTHOR_SUBSCRIPTION_STORE_KEY, true)
		}
	}

	/**
	 * Takes the first emitted value; an empty flow or a null value gives 0.
	 */
	override suspend fun getArticlePageVisits(): Int =
		preferencesStorage.getInt(ARTICLE_PAGE_VISIT_COUNTER_STORE_KEY).firstOrNull() ?: 0

	override suspend fun incrementArticlePageVisits() {
		// Reads the current count and stores one more, so 3 becomes 4 and the first visit stores
		// 1.
		preferencesStorage.setInt(ARTICLE_PAGE_VISIT_COUNTER_STORE_KEY, getArticlePageVisits() + 1)
	}

	/**
	 * Reads the stored flag for [key]; a missing value counts as `false`.
	 */
	private suspend fun getBooleanPref(key: String): Boolean =
		preferencesStorage.getBoolean(key).firstOrNull() == true
}
