/*
 * Drives a content blocker screen from one ContentBlockerError. refreshViewState sends four
 * page-load analytics bundles and then publishes a ViewState built from the error's template. Each
 * of the three click handlers sends a click bundle and then posts a navigation state, chosen by
 * comparing that element's navigation URL with the three static URLs passed in at construction.
 * Nothing here changes the error, so repeated calls give the same view state and the same events.
 */
package nl.pellatix.seduction.ui.contentblocker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import nl.pellatix.seduction.data.network.models.ContentBlockerError
import nl.pellatix.seduction.domain.analytics.contentblocker.ContentBlockerAbTestEvent
import nl.pellatix.seduction.domain.analytics.contentblocker.ContentBlockerClicksEvent
import nl.pellatix.seduction.domain.analytics.contentblocker.ContentBlockerEvent
import nl.pellatix.seduction.domain.analytics.contentblocker.ContentBlockerIdEvent
import nl.pellatix.seduction.domain.analytics.contentblocker.ContentBlockerMessageEvent
import nl.pellatix.seduction.sdk.SeductionSdk
import nl.pellatix.seduction.ui.SingleLiveEvent

class ContentBlockerViewModel(
    private val contentBlockerError: ContentBlockerError,
    private val staticAuthenticateUrl: String,
    private val staticSubscriptionInfoUrl: String,
    private val contentBlockerAnalytics: SeductionSdk.ContentBlockerAnalytics,
    private val staticSubscribeUrl: String
) : ViewModel() {

    /**
     * Stays empty until refreshViewState is first called, and then holds the latest ViewState.
     */
    val viewState = MutableLiveData<ViewState>()
    val navigationState = SingleLiveEvent<ContentBlockerNavigationState>()

    /**
     * Analytics go out on every call, so calling this again, for example on each screen restart,
     * logs another page load.
     */
    fun refreshViewState() {
        triggerPageLoadAnalytics()
        viewState.value = ViewState(
            contentBlockerShowModel = ContentBlockerShowModel.fromContentBlockerTemplate(contentBlockerError.template)
        )
    }

    /**
     * Each click handler logs the clicked label first and then posts navigation. The three
     * handlers differ only in which template texts they read.
     */
    fun onMainButtonClicked() {
        triggerClickAnalytics(contentBlockerError.template.parameters.texts.buttonLabel)
        setNavigationState(
            navigationUrl = contentBlockerError.template.parameters.texts.buttonNavigationUrl,
            targetUrl = contentBlockerError.template.parameters.texts.buttonTargetUrl
        )
    }

    fun onBottomUrlClicked() {
        triggerClickAnalytics(contentBlockerError.template.parameters.texts.bottomLinkText)
        setNavigationState(
            navigationUrl = contentBlockerError.template.parameters.texts.bottomLinkNavigationUrl,
            targetUrl = contentBlockerError.template.parameters.texts.bottomLinkTargetUrl
        )
    }

    fun onFooterUrlClicked() {
        triggerClickAnalytics(contentBlockerError.template.parameters.texts.footerLinkText)
        setNavigationState(
            navigationUrl = contentBlockerError.template.parameters.texts.footerLinkNavigationUrl,
            targetUrl = contentBlockerError.template.parameters.texts.footerLinkTargetUrl
        )
    }

    /**
     * Matching uses string equality in branch order, so if two static URLs were equal the earlier
     * branch wins. A null or unknown navigationUrl falls to the web view case: navigationUrl "x"
     * with targetUrl null gives WebViewNavigationState(null).
     */
    private fun setNavigationState(navigationUrl: String?, targetUrl: String?) {
        navigationState.value = when (navigationUrl) {
            // The authenticate and subscription info states drop targetUrl; only the subscribe and
            // web view states keep it.
            staticAuthenticateUrl ->
                ContentBlockerNavigationState.AuthenticateNavigationState
            staticSubscriptionInfoUrl ->
                ContentBlockerNavigationState.SubscriptionInfoNavigationState
            staticSubscribeUrl ->
                ContentBlockerNavigationState.SubscribeNavigationState(targetUrl)
            else ->
                ContentBlockerNavigationState.WebViewNavigationState(targetUrl)
        }
    }

    /**
     * Sends four separate bundles in a fixed order: metering, message, A/B test, then template id.
     * meteringCount is null when content_read is null and otherwise its string form, so 3 becomes
     * "3".
     */
    private fun triggerPageLoadAnalytics() {
        contentBlockerAnalytics.onEvent(
            ContentBlockerEvent(
                meteringCount = contentBlockerError.metering.content_read?.toString()
            ).asBundle()
        )
        contentBlockerAnalytics.onEvent(
            ContentBlockerMessageEvent(
                header = contentBlockerError.template.parameters.texts.header,
                blockerScreenType = getBlockerScreenId()
            ).asBundle()
        )
        contentBlockerAnalytics.onEvent(
            ContentBlockerAbTestEvent(
                abTestId = contentBlockerError.tracking.ab_test_reference,
                abTestVariant = contentBlockerError.tracking.ab_test_variant
            ).asBundle()
        )
        contentBlockerAnalytics.onEvent(
            ContentBlockerIdEvent(
                id = contentBlockerError.template.id
            ).asBundle()
        )
    }

    private fun triggerClickAnalytics(linkText: String?) {
        with(contentBlockerError) {
            contentBlockerAnalytics.onEvent(
                ContentBlockerClicksEvent(
                    header = template.parameters.texts.header,
                    blockerScreenType = getBlockerScreenId(),
                    linkText = linkText
                ).asBundle()
            )
        }
    }

    /**
     * The checks run in order, so a template that needs both authentication and an upgrade is
     * reported as "(1)". The same id goes into the page-load message event and into every click
     * event.
     */
    private fun getBlockerScreenId(): String =
        when {
            contentBlockerError.template.needsAuthentication() -> ANDROID_BLOCKER_SCREEN_ID_1
            contentBlockerError.template.needsUpgrade() -> ANDROID_BLOCKER_SCREEN_ID_2
            else -> ANDROID_BLOCKER_SCREEN_ID_3
        }

    data class ViewState(
        val contentBlockerShowModel: ContentBlockerShowModel
    )

    private companion object {
        const val ANDROID_BLOCKER_SCREEN_ID_1 = "(1)"
        const val ANDROID_BLOCKER_SCREEN_ID_2 = "(2)"
        const val ANDROID_BLOCKER_SCREEN_ID_3 = "(3)"
    }
}
