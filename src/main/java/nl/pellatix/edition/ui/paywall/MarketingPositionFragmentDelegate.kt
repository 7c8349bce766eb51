/*
 * Drives a paywall shown by a DialogFragment, which forwards its lifecycle callbacks here. It
 * inflates a dialog or a full-screen layout and puts the paywall view from
 * MarketingPositionViewModel's view state into a FrameLayout. It turns the view model's actions
 * into activity launches for login, subscription, subscription info, web view and edition
 * navigation. Login and subscribe results return through onActivityResult, mark progress in the
 * view model, and then ask it for the next step, which can start login or end the flow through
 * afterDismiss. onCreate must run before onViewCreated, and onViewCreated before any view update
 * or onDestroyView, because both lateinit fields are set in that order.
 */
package nl.pellatix.edition.ui.paywall

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import be.pellatix.android.news.mobilevk.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.auth.LoginActivity
import nl.pellatix.edition.ui.contentblocker.EditionSubscriptionInfoActivity
import nl.pellatix.edition.ui.contentblocker.LiveSubscriptionInfoActivity
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.subscription.EditionSubscriptionActivity
import nl.pellatix.edition.ui.subscription.LiveSubscriptionActivity
import nl.pellatix.edition.ui.subscription.SubscriptionActivity
import nl.pellatix.edition.util.UriHandler
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory.Companion.newFragmentScopeViewModelProvider
import nl.pellatix.edition.subscription.ui.subscription.SubscriptionInfoActivity

class MarketingPositionFragmentDelegate(
    private val context: Context,
    private val rawResponse: TemplatesResponseRaw,
    private val isEditionContent: Boolean
) {

    companion object {
        /**
         * Distinct codes let onActivityResult route each returning activity to its own handler.
         */
        private const val REQUEST_CODE_SUBSCRIBE = 1001
        private const val REQUEST_CODE_LOGIN = 1002
        private const val REQUEST_CODE_SUBSCRIBE_INFO = 1003
    }

    /**
     * Assigned in onCreate; any earlier use throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MarketingPositionViewModel

    /**
     * Assigned in onViewCreated and cleared, not reset, in onDestroyView.
     */
    private lateinit var contentView: FrameLayout

    /**
     * Last paywall view received from the view state, kept so onDestroyView can detach it from
     * whatever parent still holds it.
     */
    private var payWallView: View? = null

    /**
     * Called by dismiss with true for a user Dismiss action, and with false when the flow finished
     * or edition navigation closed the paywall; defaults to a no-op.
     */
    var afterDismiss: (isClickEvent: Boolean) -> Unit = {}

    fun onCreate(payWallFragment: Fragment, savedInstanceState: Bundle?) {
        viewModel = newFragmentScopeViewModelProvider(payWallFragment)[MarketingPositionViewModel::class.java]
    }

    /**
     * Returns the same dialog. For a BottomSheetDialog, the peek height is set to the full system
     * screen height so the sheet opens at full height. The !! throws if the sheet view is missing.
     */
    fun onCreateDialog(payWallFragment: DialogFragment, superDialog: Dialog, savedInstanceState: Bundle?): Dialog? {
        return superDialog.apply {
            setOnShowListener {
                if (it is BottomSheetDialog) {
                    val bottomSheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                    BottomSheetBehavior.from(bottomSheet).apply {
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    }
                }
            }
        }
    }

    fun onCreateView(payWallFragment: DialogFragment, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val isDialog = payWallFragment.showsDialog

        return inflater.inflate(
            if (isDialog) R.layout.dialog_paywall else R.layout.fragment_paywall,
            container,
            false
        )
    }

    fun onViewCreated(payWallFragment: DialogFragment, view: View, savedInstanceState: Bundle?) {
        // error throws IllegalStateException when the inflated layout has no paywall_content
        // container.
        contentView = view.findViewById(R.id.paywall_content) ?: error("Could not find target view")

        // The view model gets the constructor data before either LiveData is observed.
        viewModel.init(rawResponse, isEditionContent)

        // Null states are skipped, so a null emission leaves the current paywall view in place.
        viewModel.viewState.observe(payWallFragment) {
            if (it != null) {
                updateView(it.payWall)
            }
        }

        viewModel.paywallActionLiveData.observe(payWallFragment) {
            // Each action comes wrapped, and consumeNotNull hands the inner action on for
            // handling.
            it.consumeNotNull { action -> onInternalPaywallAction(payWallFragment, action) }
        }
    }

    /**
     * A null view does nothing. A view with no parent runs after at once. A view that still has a
     * parent is logged as an error, removed from a ViewGroup parent, and after then runs later on
     * the main thread, not inside this call.
     */
    private fun removeViewFromParent(view: View?, after: (View) -> Unit) {
        view ?: return

        val viewParent = view.parent

        if (viewParent == null) {
            after(view)
        } else {
            val message = "The view provided already has a parent attached to context ${view.context}, current context: $context"
            val exception = IllegalStateException(message)
            Tolbaaken.logger?.let { Tolbaaken.log(it, null, message, exception, TolbaakenLogLevel.Error) }

            (viewParent as? ViewGroup)?.removeView(view)

            CoroutineScope(Dispatchers.Main).launch {
                after(view)
            }
        }
    }

    fun onDestroyView(payWallFragment: Fragment) {
        // Clearing the container first detaches payWallView when it lives there, so the next call
        // finds no parent and runs its empty block right away.
        contentView.removeAllViews()

        removeViewFromParent(payWallView) { /* do nada */ }
    }

    private fun updateView(payWallView: View?) {
        // The field is stored even when null; a null view then adds nothing, and the old content
        // stays.
        this@MarketingPositionFragmentDelegate.payWallView = payWallView

        removeViewFromParent(payWallView) {
            // Clearing before adding keeps at most one paywall view in the container.
            contentView.removeAllViews()
            contentView.addView(it)
        }
    }

    fun onResume(payWallFragment: DialogFragment) {
        // Each resume asks the view model what should happen next, which also picks up results
        // that came in while the fragment was stopped.
        checkForNextStep(payWallFragment)
    }

    private fun checkForNextStep(payWallFragment: DialogFragment) {
        handleNext(payWallFragment, viewModel.nextStep())
    }

    fun onActivityResult(payWallFragment: DialogFragment, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only RESULT_OK is handled. An unknown request code returns false from inside the when,
        // so the caller can handle it.
        return if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SUBSCRIBE -> onSubscribeCompleted(payWallFragment, data)
                REQUEST_CODE_LOGIN -> onLoginCompleted(payWallFragment, data)
                REQUEST_CODE_SUBSCRIBE_INFO -> onSubscribeInfoCompleted(data)
                else -> return false
            }
            true
        } else {
            false
        }
    }

    /**
     * Takes no action, yet onActivityResult still reports the result as handled.
     */
    private fun onSubscribeInfoCompleted(data: Intent?) = Unit /* Do nada */

    private fun onLoginCompleted(payWallFragment: DialogFragment, intent: Intent?) {
        if (LoginActivity.isOkResult(intent)) {
            viewModel.markLoginCompleted()

            // When the fragment is not yet started, the next step is left to onResume, which runs
            // checkForNextStep itself.
            if (payWallFragment.lifecycle.isAtLeastStarted) {
                checkForNextStep(payWallFragment)
            }
        }
    }

    private fun onSubscribeCompleted(payWallFragment: DialogFragment, intent: Intent?) {
        if (SubscriptionActivity.isOkResult(intent)) {
            viewModel.markSubscribeCompleted()

            if (payWallFragment.lifecycle.isAtLeastStarted) {
                checkForNextStep(payWallFragment)
            }
        }
    }

    private fun dismiss(payWallFragment: DialogFragment, wasDismissEvent: Boolean) {
        // Only a fragment shown as a dialog dismisses itself; an embedded one relies on
        // afterDismiss for its host to remove it.
        if (payWallFragment.showsDialog) {
            payWallFragment.dismiss()
        }

        afterDismiss.invoke(wasDismissEvent)
    }

    private fun handleNext(payWallFragment: DialogFragment, resumeAction: MarketingPositionViewModel.ResumeAction) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "handleNext: $resumeAction", null, TolbaakenLogLevel.Debug) }

        // Any other ResumeAction leaves the paywall as it is.
        when (resumeAction) {
            MarketingPositionViewModel.ResumeAction.StartAuth -> payWallFragment.startLoginFlow()
            MarketingPositionViewModel.ResumeAction.FlowFinished -> dismiss(payWallFragment, false)
            else -> Unit
        }
    }

    /**
     * True in the STARTED and RESUMED states.
     */
    private val Lifecycle.isAtLeastStarted: Boolean
        get() = currentState.isAtLeast(Lifecycle.State.STARTED)

    private fun Fragment.startLoginFlow() {
        // The result comes back to onActivityResult under REQUEST_CODE_LOGIN.
        startActivityForResult(Intent(requireContext(), LoginActivity::class.java), REQUEST_CODE_LOGIN)
    }

    private fun createEomIntent(context: Context, editionId: String?): Intent =
        DeeplinkLocation.createIntentWithDeeplink(context, PhoneMainActivity::class, Deeplink.Edition(editionId, null)).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing PhoneMainActivity and finishes the
            // activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

    private fun handleInternalNavigation(payWallFragment: DialogFragment, url: String?) {
        url ?: return

        val uri = Uri.parse(url)

        if (uri.scheme != "applink") return

        val host = uri.host
        val pathSegments = uri.pathSegments
        val lastSegment = pathSegments?.firstOrNull()

        when (host) {
            "edition" -> {
                // The paywall is dismissed before the edition screen is started.
                dismiss(payWallFragment, false)

                payWallFragment.startActivity(createEomIntent(payWallFragment.requireContext(), lastSegment))
            }
        }
    }

    internal fun onInternalPaywallAction(payWallFragment: DialogFragment, marketingPositionAction: MarketingPositionAction) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Handle paywall action: $marketingPositionAction", null, TolbaakenLogLevel.Debug) }

        when (marketingPositionAction) {
            is MarketingPositionAction.Authenticate -> payWallFragment.startLoginFlow()
            is MarketingPositionAction.InAppNavigation -> handleInternalNavigation(payWallFragment, marketingPositionAction.url)
            is MarketingPositionAction.Dismiss -> dismiss(payWallFragment, true)
            is MarketingPositionAction.ShowSubscriptionInfo -> {
                // The info activity's result is routed under REQUEST_CODE_SUBSCRIBE_INFO to a
                // handler that does nothing.
                payWallFragment.startActivityForResult(
                    Intent(payWallFragment.requireContext(), subscriptionInfoActivityClass),
                    REQUEST_CODE_SUBSCRIBE_INFO
                )
            }
            is MarketingPositionAction.Subscribe -> {
                // The action's url is passed into the subscription intent; a successful result
                // leads to onSubscribeCompleted.
                payWallFragment.startActivityForResult(
                    SubscriptionActivity.createIntent(subscriptionActivityClass, payWallFragment.requireContext(), marketingPositionAction.url),
                    REQUEST_CODE_SUBSCRIBE
                )
            }
            is MarketingPositionAction.ShowWebView -> {
                // A web view action without a url is dropped.
                val url = marketingPositionAction.url ?: return

                payWallFragment.startActivity(UriHandler.getInstance(payWallFragment.requireContext()).createCustomTagIntent(url))
            }
        }
    }

    /**
     * Resolved again on each access from the constructor context: AppFeatureProvider.conditional
     * picks between the Live and Edition subscription activity.
     */
    private val subscriptionActivityClass: Class<out SubscriptionActivity>
        get() = AppFeatureProvider.getInstance(context).conditional(
            LiveSubscriptionActivity::class.java,
            EditionSubscriptionActivity::class.java
        )

    /**
     * Chosen the same way as subscriptionActivityClass, between the Live and Edition info
     * activity.
     */
    private val subscriptionInfoActivityClass: Class<out SubscriptionInfoActivity>
        get() = AppFeatureProvider.getInstance(context).conditional(
            LiveSubscriptionInfoActivity::class.java,
            EditionSubscriptionInfoActivity::class.java
        )
}
