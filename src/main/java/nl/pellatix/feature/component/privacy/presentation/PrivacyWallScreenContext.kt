package nl.pellatix.feature.component.privacy.presentation

/**
 * Where the privacy wall is shown: during onboarding or from the settings.
 */
enum class PrivacyWallScreenContext {
    Onboarding,
    Settings,
}
