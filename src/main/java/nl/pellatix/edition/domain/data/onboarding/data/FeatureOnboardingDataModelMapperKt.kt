/*
 * Converts a domain onboarding feature into the matching data-layer enum value, one to one.
 */
package nl.pellatix.edition.domain.data.onboarding.data

import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding

/**
 * Because this when is exhaustive, adding a domain value stops compilation until it is mapped
 * here.
 */
fun FeatureOnboarding.toDataModel(): FeatureOnboardingDataModel = when (this) {
	FeatureOnboarding.TextToSpeech -> FeatureOnboardingDataModel.TextToSpeech
	FeatureOnboarding.AuthorSubscription -> FeatureOnboardingDataModel.AuthorSubscription
	FeatureOnboarding.Bookmarking -> FeatureOnboardingDataModel.Bookmarking
}
