/*
 * Analytics hooks for push settings. The screen-load calls prepare tracking for the settings or
 * onboarding screen, and the other calls report screen views, push box appearances and category
 * subscription changes.
 */
package nl.pellatix.edition.push.tracking

import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData

interface PushTrackingDelegate {
    fun onPushSettingsScreenLoaded()
    fun onOnboardingPushSettingsScreenLoaded()
    fun pushCategorySubscriptionChanged(page: AnalyticsEventConst.PageType, categoryData: PushCategoryEnabledData)
    fun trackPushBoxAppeared()
    fun pushBoxCategorySubscriptionChanged(categoryData: PushCategoryEnabledData)
    fun trackPushSettingsScreenView(pageViewId: String)
}
