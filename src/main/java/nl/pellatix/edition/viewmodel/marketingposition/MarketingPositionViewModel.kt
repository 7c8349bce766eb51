/*
 * Drives a paywall view from the temptation SDK. init hands the raw templates response and the
 * DelegatesImpl instance to the repository for parsing. The SDK then calls success, which
 * publishes the first paywall view, and onActionEvent, which maps each action type to a
 * MarketingPositionAction posted through paywallActionLiveData. Each callback runs in a new
 * coroutine scope on coco. The host calls markSubscribeCompleted after a subscription, then
 * nextStep to choose between finishing, starting authentication or waiting.
 */
package nl.pellatix.edition.viewmodel.marketingposition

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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.ui.marketingposition.analytics.MarketingPositionAnalyticsDelegate
import nl.pellatix.edition.viewmodel.ConsumingLiveData

/**
 * Wrapper for the TemptationUI, provides an inner class called [DelegatesImpl] which implements the actionDelegate and resolveDelegate.
 */
@HiltViewModel
class MarketingPositionViewModel @Inject constructor(
    private val marketingPositionRepository: MarketingPositionRepository,
    private val analyticsDelegate: MarketingPositionAnalyticsDelegate,
    private val oidcRepository: OidcRepository,
    private val coco: CoroutineContext
) : ViewModel() {

    /**
     * Assigned with the value setter, which LiveData allows only on the main thread, so coco must
     * run the success callback there.
     */
    val viewState = MutableLiveData<ViewState>()
    val paywallActionLiveData = ConsumingLiveData<MarketingPositionAction>()

    private var responseRaw: TemplatesResponseRaw? = null

    private var loginComplete: Boolean = false
    /**
     * Set by markSubscribeCompleted and never reset, so it stays true for the life of this
     * ViewModel.
     */
    private var subscribeComplete: Boolean = false

    /**
     * Receives the temptation SDK callbacks and handles them on [coco].
     */
    private inner class DelegatesImpl : ActionDelegate, ResolveDelegate {
        override fun onActionEvent(action: Action) {
            // Each callback gets its own scope built from coco, so the handler runs in coco's
            // context rather than on the SDK's calling thread.
            CoroutineScope(coco).launch {
                onTemptationAction(action)
            }
        }

        override fun success(resolveResponse: ResolveResponse) {
            CoroutineScope(coco).launch {
                onTemptationSuccess(resolveResponse)
            }
        }

        override fun error(sdkErrorType: SdkErrorType, error: Exception) {}
    }

    data class ViewState(val payWall: View)

    private val delegatesImpl = DelegatesImpl()

    fun onTemptationSuccess(resolveResponse: ResolveResponse) {
        /**
         * Only the first paywall is used; an empty list or a null view leaves viewState unchanged.
         */
        resolveResponse.payWalls.firstOrNull()?.view?.let {
            viewState.value = ViewState(it)
            // delegatesImpl on the view routes later taps back through onActionEvent into
            // onTemptationAction.
            it.analyticsDelegate = analyticsDelegate
            it.setActionDelegate(delegatesImpl)
        }
    }

    fun onTemptationAction(action: Action) {
        onInternalPaywallAction(action)
    }

    private fun startResponseParsing(response: TemplatesResponseRaw, isEditionContent: Boolean) {
        marketingPositionRepository.parseRawResponse(response, delegatesImpl, isEditionContent)
    }

    private fun onInternalPaywallAction(action: Action) {
        // Any type other than the five listed falls back to a web view with the action's url,
        // which may be null.
        val net = when (action.type) {
            ActionType.login -> MarketingPositionAction.Authenticate
            ActionType.dismiss -> MarketingPositionAction.Dismiss
            ActionType.linkSubscription -> MarketingPositionAction.ShowSubscriptionInfo
            ActionType.startSubscription -> MarketingPositionAction.Subscribe(action.url)
            ActionType.navigate -> MarketingPositionAction.InAppNavigation(action.url)
            else -> MarketingPositionAction.ShowWebView(action.url)
        }
        paywallActionLiveData.setValue(net)
    }

    fun init(rawResponse: TemplatesResponseRaw, isEditionContent: Boolean) {
        responseRaw = rawResponse

        startResponseParsing(rawResponse, isEditionContent)
    }

    /**
     * Each completion flag finishes the flow only while oidcRepository reports the user as logged in.
     */
    fun nextStep(): ResumeAction {
        // For example, subscribeComplete with a logged-out user gives StartAuth, the same call
        // after login gives FlowFinished, and with neither flag set the result is Nothing.
        val isLoggedIn = oidcRepository.isLoggedIn()
        val isLogin = loginComplete && isLoggedIn
        val isSubscription = subscribeComplete && isLoggedIn
        val resumeAction = when {
            isLogin || isSubscription -> ResumeAction.FlowFinished
            (subscribeComplete && !isLoggedIn) -> ResumeAction.StartAuth
            else -> ResumeAction.Nothing
        }
        return resumeAction
    }

    fun markSubscribeCompleted() {
        subscribeComplete = true
    }

    enum class ResumeAction {
        // Flow is completed, stop with any auth flow
        FlowFinished,
        // Auth required, so start auth when logged out.
        StartAuth,
        // Flow is ongoing, don't continue
        Nothing
    }
}
