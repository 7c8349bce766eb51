/*
 * Holds the state behind a marketing position paywall. A raw template response given to init is
 * parsed by the repository, and its callbacks come back through one inner object that serves as
 * both action and resolve delegate. The first paywall view of a successful resolve is published as
 * viewState, and each template action is mapped to a MarketingPositionAction on
 * paywallActionLiveData for the screen to consume. Login and subscribe completion are recorded in
 * flags, which nextStep combines with the current login state.
 */
package nl.pellatix.edition.ui.paywall

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate

import nl.pellatix.edition.ClassFactoryHolder
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.repositories.MarketingPositionRepository
import nl.pellatix.edition.viewmodel.ConsumingLiveData

class MarketingPositionViewModel(
        private val marketingPositionRepository: MarketingPositionRepository,
        private val analyticsDelegate: MarketingPositionAnalyticsDelegate,
        private val authRepo: AuthorizationRepository,
        analyticsDispatcher: AnalyticsDispatcher
) : ViewModel() {

    private var responseRaw: TemplatesResponseRaw? = null

    val viewState = MutableLiveData<ViewState>()
    val paywallActionLiveData = ConsumingLiveData<MarketingPositionAction>()

    private val delegatesImpl = DelegatesImpl()

    /**
     * Both flags only ever go from false to true, and nextStep reads them together with the live
     * login state.
     */
    private var loginComplete = false
    private var subscribeComplete = false

    /**
     * One instance fills both roles, so startResponseParsing passes it twice. Errors reported
     * through error are ignored, which leaves viewState unchanged.
     */
    private inner class DelegatesImpl : ActionDelegate, ResolveDelegate {
        override fun onActionEvent(action: Action) {
            this@MarketingPositionViewModel.onTemptationAction(action)
        }

        override fun success(resolveResponse: ResolveResponse) {
            this@MarketingPositionViewModel.onTemptationSuccess(resolveResponse)
        }
        override fun error(sdkErrorType: SdkErrorType, error: Exception) {}
    }

    companion object {
        fun getInstance(context: Context) = MarketingPositionViewModel(
                marketingPositionRepository = MarketingPositionRepository.getInstance(context),
                analyticsDelegate = MarketingPositionAnalyticsDelegate.getInstance(context),
                authRepo = AuthorizationRepository.getInstance(context),
                analyticsDispatcher = ClassFactoryHolder
                        .get(AnalyticsDispatcher::class.java)
                        .instance(context.applicationContext)
        )
    }

    data class ViewState(
            val payWall: View
    )

    /**
     * Only the first paywall is shown. If the list is empty or its view is null, viewState keeps
     * its previous value.
     */
    fun onTemptationSuccess(resolveResponse: ResolveResponse) {
        resolveResponse.payWalls.firstOrNull()
                ?.view
                ?.let {
                    viewState.value = ViewState(it)
                }
    }

    fun onTemptationAction(action: Action) {
        onInternalPaywallAction(action)
    }

    private fun startResponseParsing(response: TemplatesResponseRaw, isEditionContent: Boolean) {
        marketingPositionRepository.parseRawResponse(response,
                delegatesImpl, delegatesImpl, analyticsDelegate, isEditionContent)
    }

    /**
     * Login, dismiss and subscription info carry no URL. Subscribe and navigate pass action.url,
     * and any other action type opens that URL in a web view.
     */
    private fun onInternalPaywallAction(action: Action) {
        paywallActionLiveData.setValue(
                when (action.type) {
                    ActionType.login -> MarketingPositionAction.Authenticate
                    ActionType.dismiss -> MarketingPositionAction.Dismiss
                    ActionType.linkSubscription -> MarketingPositionAction.ShowSubscriptionInfo
                    ActionType.startSubscription -> MarketingPositionAction.Subscribe(action.url)
                    ActionType.navigate -> MarketingPositionAction.InAppNavigation(action.url)
                    else -> MarketingPositionAction.ShowWebView(action.url)
                })
    }

    /**
     * Parsing starts right away, so each call triggers a new parse and may publish a new view
     * state.
     */
    fun init(rawResponse: TemplatesResponseRaw, isEditionContent: Boolean) {
        responseRaw = rawResponse
        startResponseParsing(rawResponse, isEditionContent)
    }

    /**
     * With subscribeComplete true and a logged-in user, this returns FlowFinished, and with
     * subscribeComplete true but logged out it returns StartAuth. With loginComplete true but
     * still logged out, or with no completed step, it returns Nothing.
     */
    fun nextStep(): ResumeAction {
        val isLoggedIn = authRepo.isLoggedIn()
        val flowComplete = (loginComplete && isLoggedIn) || (subscribeComplete && isLoggedIn)
        return when {
            flowComplete -> ResumeAction.FlowFinished
            // A subscription finished without a login still needs authentication
            subscribeComplete && !isLoggedIn -> ResumeAction.StartAuth
            else -> ResumeAction.Nothing
        }
    }

    fun markLoginCompleted() {
        loginComplete = true
    }

    fun markSubscribeCompleted() {
        subscribeComplete = true
    }

    enum class ResumeAction {
        FlowFinished, StartAuth, Nothing
    }
}
