/*
 * Lists the features whose onboarding state gets stored separately.
 */
package nl.pellatix.edition.domain.data.onboarding.data

enum class FeatureOnboardingDataModel {
	AuthorSubscription,
	Bookmarking,
	TextToSpeech
}
