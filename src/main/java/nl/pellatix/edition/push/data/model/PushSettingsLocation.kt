package nl.pellatix.edition.push.data.model

import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst

/** Where the push settings were opened from (reported to analytics through toAnalyticParam). */
enum class PushSettingsLocation {
    Settings,
    OnBoarding,
    Deeplink,
    Temptation,
    Edition;

    /** The push-category API's context for this location ("settings", "onboarding", ...). */
    val contextName: String
        get() = name.lowercase()
}

/**
 * The when has no else branch, so a new location must be mapped here before this compiles.
 * Deeplink and Temptation both report as Other.
 */
fun PushSettingsLocation.toAnalyticParam(): AnalyticsEventConst.PageType =
    when (this) {
        PushSettingsLocation.OnBoarding -> AnalyticsEventConst.PageType.Onboarding

        PushSettingsLocation.Deeplink -> AnalyticsEventConst.PageType.Other

        PushSettingsLocation.Settings -> AnalyticsEventConst.PageType.Settings

        PushSettingsLocation.Temptation -> AnalyticsEventConst.PageType.Other

        PushSettingsLocation.Edition -> AnalyticsEventConst.PageType.Eom

    }
