/*
 * Builds Firebase analytics events for push settings and sends them through a wrapped
 * TrackingDelegate. Loading a settings or onboarding screen stores a scope event. Screen views are
 * tracked only while a scope is present, whereas push box events use the without-scope send. Every
 * payload is a set of key/value pairs built from the private constants at the end of the file.
 */
package nl.pellatix.edition.push.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.toAnalyticParam
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData

/**
 * setScope, isScoped and updatePageViewId are not defined here; they resolve through the
 * TrackingDelegate type backed by the injected trackingDelegate.
 */
class PushTrackingDelegateImpl(private val trackingDelegate: TrackingDelegate) :
    PushTrackingDelegate,
    TrackingDelegate by trackingDelegate {
    override fun onOnboardingPushSettingsScreenLoaded() {
        setScope(getOnboardingScreenScope())
    }

    override fun onPushSettingsScreenLoaded() {
        setScope(getSettingsScreenScope())
    }

    override fun trackPushSettingsScreenView(pageViewId: String) {
        // Views are tracked only while isScoped() is true, and the screen-loaded methods above are
        // the only ones here that call setScope.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }

    override fun pushCategorySubscriptionChanged(
        page: AnalyticsEventConst.PageType,
        categoryData: PushCategoryEnabledData,
    ) {
        getCategorySubscriptionChangedEvent(categoryData, page).trackWith(this)
    }

    override fun pushBoxCategorySubscriptionChanged(categoryData: PushCategoryEnabledData) {
        // Uses the Temptation location's analytics page type as the screen name and the
        // without-scope send, unlike pushCategorySubscriptionChanged.
        getCategorySubscriptionChangedEvent(categoryData, PushSettingsLocation.Temptation.toAnalyticParam()).trackWithoutScopeWith(this)
    }

    override fun trackPushBoxAppeared() {
        // The screen name is fixed to the Home page type, whichever screen shows the box.
        val pushBoxInView = FirebaseTrackingEvent(
            EVENT_PARAM to PUSCH_BOX_IN_VIEW_PARAM,
            SCREEN_NAME_PARAM to AnalyticsEventConst.PageType.Home.key,
        )
        pushBoxInView.trackWithoutScopeWith(this)
    }

    /**
     * The two scope builders differ only in screen name and page type, and both use the Default
     * page identifier.
     */
    fun getOnboardingScreenScope() = FirebaseTrackingEvent(
        SCREEN_NAME_PARAM to ONBOARDING_SCREEN_NAME,
        PAGE_TYPE_PARAM to AnalyticsEventConst.PageType.Onboarding.key,
        PAGE_IDENTIFIER_PARAM to AnalyticsEventConst.PageIdentifier.Default.key,
    )

    fun getSettingsScreenScope() = FirebaseTrackingEvent(
        SCREEN_NAME_PARAM to SETTINGS_SCREEN_NAME,
        PAGE_TYPE_PARAM to AnalyticsEventConst.PageType.Settings.key,
        PAGE_IDENTIFIER_PARAM to AnalyticsEventConst.PageIdentifier.Default.key,
    )

    /**
     * For example, with enabled true, title News and id 42 on the Settings page, this yields event
     * push_subscription_change, screen_name set to the Settings key, subscribed "true", title News
     * and id 42.
     */
    fun getCategorySubscriptionChangedEvent(data: PushCategoryEnabledData, type: AnalyticsEventConst.PageType) =
        FirebaseTrackingEvent(
            EVENT_PARAM to PUSH_SUBSCRIPTION_CHANGE_EVENT_NAME,
            SCREEN_NAME_PARAM to type.key,
            SUBSCRIBED_PARAM to data.enabled.toString(),
            TITLE_PARAM to data.categoryTitle,
            CATEGORY_ID_PARAM to data.categoryId,
        )
}

private const val EVENT_PARAM = "event"
private const val SCREEN_NAME_PARAM = "screen_name"
private const val PAGE_TYPE_PARAM = "page_type"
private const val PAGE_IDENTIFIER_PARAM = "page_identifier"
private const val SUBSCRIBED_PARAM = "subscribed"
private const val TITLE_PARAM = "title"
/**
 * The category id is sent under the plain key id.
 */
private const val CATEGORY_ID_PARAM = "id"
/**
 * Used as an event value rather than as a key.
 */
private const val PUSCH_BOX_IN_VIEW_PARAM = "pushbox_in_view"
private const val PUSH_SUBSCRIPTION_CHANGE_EVENT_NAME = "push_subscription_change"
private const val ONBOARDING_SCREEN_NAME = "push notifications"
private const val SETTINGS_SCREEN_NAME = "settings Pushberichten"
