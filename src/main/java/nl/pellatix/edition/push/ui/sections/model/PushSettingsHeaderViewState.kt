package nl.pellatix.edition.push.ui.sections.model

/**
 * Whether the push settings screen shows a header above its sections (only in the onboarding),
 * and which one.
 */
sealed class PushSettingsHeaderViewState {
    data object Hidden : PushSettingsHeaderViewState()
    data class Shown(val header: PushSettingsHeader) : PushSettingsHeaderViewState()
}
