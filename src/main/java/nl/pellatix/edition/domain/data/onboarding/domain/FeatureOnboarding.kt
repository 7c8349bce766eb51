/*
 * Names each feature whose onboarding state the repository stores.
 */
package nl.pellatix.edition.domain.data.onboarding.domain

enum class FeatureOnboarding {
    TextToSpeech,
    AuthorSubscription,
    Bookmarking,
}
