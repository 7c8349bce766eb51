/*
 * Drives a paywall shown inside a fragment. The host fragment forwards its lifecycle calls here,
 * and the delegate inflates either a dialog or a full-screen layout, then places whatever view the
 * view model emits into the paywall_content container. Actions raised by the paywall are routed to
 * login, the subscription and subscription-info screens, an external web view, in-app applinks or
 * dismissal. Each onResume and each successful subscription result asks the view model for its
 * next step, which can start login or finish the flow. The view model must be set before
 * onViewCreated, because that is the only place its observers are registered.
 */
package nl.pellatix.edition.ui.marketingposition.fragment

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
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
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.subscription.ui.subscription.SubscriptionInfoActivity
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.contentblocker.EditionSubscriptionInfoActivity
import nl.pellatix.edition.ui.contentblocker.LiveSubscriptionInfoActivity
import nl.pellatix.edition.ui.externalcontent.ExternalContentDialogFragment
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.pushsettings.PushSettingsPreferenceFragment
import nl.pellatix.edition.ui.subscription.EditionSubscriptionActivity
import nl.pellatix.edition.ui.subscription.LiveSubscriptionActivity
import nl.pellatix.edition.ui.subscription.SubscriptionActivity
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionAction
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionViewModel

/**
 * Shows a marketing position (paywall) inside a fragment.
 *
 * In the fragment, create the delegate with something like:
 *
 * ```
 * private val delegate: MarketingPositionFragmentDelegate by lazy {
 *     MarketingPositionFragmentDelegate(
 *         context = requireContext(),
 *         rawResponse = requireArguments().getParcelable(PAYWALL_RESPONSE)!!,
 *         isEditionContent = requireArguments().getBoolean(PAYWALL_EDITION_CONTENT),
 *         layoutForDialog = R.layout.fragment_paywall_dialog
 *     )
 * }
 * ```
 *
 * In the fragment's onCreateDialog:
 *
 * ```
 * override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
 *     return delegate.onCreateDialog(super.onCreateDialog(savedInstanceState))
 * }
 * ```
 *
 * In the fragment's onCreateView:
 *
 * ```
 * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
 *     return delegate.onCreateView(this, inflater, container)
 * }
 * ```
 *
 * In the fragment's onViewCreated:
 *
 * ```
 * override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *     delegate.onViewCreated(this, view)
 * }
 * ```
 *
 * In the fragment's onDestroyView:
 *
 * ```
 * override fun onDestroyView() {
 *     delegate.onDestroyView()
 *     super.onDestroyView()
 * }
 * ```
 *
 * In the fragment's onResume:
 *
 * ```
 * override fun onResume() {
 *     delegate.onResume(this)
 *     super.onResume()
 * }
 * ```
 *
 * In the fragment's onActivityResult:
 *
 * ```
 * override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
 *     if (delegate.onActivityResult(this, requestCode, resultCode, data)) {
 *         return
 *     }
 *     super.onActivityResult(requestCode, resultCode, data)
 * }
 * ```
 */
class MarketingPositionFragmentDelegate(
    private val context: Context,
    private val rawResponse: TemplatesResponseRaw,
    private val isEditionContent: Boolean,
    @LayoutRes private val layoutForDialog: Int,
) {

    /**
     * Assigned in onViewCreated. If onDestroyView runs before that, reading this lateinit property
     * throws.
     */
    private lateinit var contentView: ViewGroup
    /**
     * Holds the last paywall view that was shown, so onDestroyView can detach it from whatever
     * parent it still has.
     */
    private var payWallView: View? = null

    /**
     * Every use is null-safe. With no view model, nothing is observed and no next step is ever
     * handled.
     */
    private var viewModel: MarketingPositionViewModel? = null

    /**
     * Receives true when the paywall sends a Dismiss action. It receives false when the flow
     * finishes or an edition applink navigates away. It runs even when no dialog was dismissed.
     */
    var afterDismiss: (wasDismissEvent: Boolean) -> Unit = { }

    // region Lifecycle

    fun setViewModel(viewModel: MarketingPositionViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Returns the super dialog itself. When it is a BottomSheetDialog, the show listener sets the
     * peek height to the full physical display height, so the sheet opens fully expanded. Other
     * dialog types are left unchanged.
     */
    fun onCreateDialog(superDialog: Dialog): Dialog =
        superDialog.apply {
            // Expand the bottom sheet to the full screen height.
            setOnShowListener { di ->
                if (di is BottomSheetDialog) {
                    val bottomSheet =
                        di.findViewById<View>(com.pspdfkit.R.id.design_bottom_sheet)
                    // The !! throws if the sheet container view is not found in the dialog.
                    BottomSheetBehavior.from(bottomSheet!!)
                        .setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                }
            }
        }

    /**
     * Chooses layoutForDialog only when the fragment is a DialogFragment currently shown as a
     * dialog, and fragment_paywall otherwise. The view is not attached here; the fragment attaches
     * it.
     */
    fun onCreateView(
        payWallFragment: Fragment,
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? = inflater.inflate(
        if (payWallFragment is DialogFragment && payWallFragment.showsDialog)
            layoutForDialog
        else
            R.layout.fragment_paywall,
        container,
        false,
    )

    fun onViewCreated(payWallFragment: Fragment, view: View) {
        // Both possible layouts must contain paywall_content, or view creation fails with this
        // exception.
        contentView = view.findViewById(R.id.paywall_content)
            ?: throw IllegalStateException("Could not find target view")

        // Initialises the view model with the constructor arguments before observing, so emitted
        // states refer to this response.
        viewModel?.init(rawResponse = rawResponse, isEditionContent = isEditionContent)

        // Null states are skipped. Each non-null state replaces the paywall view currently shown
        // in the container.
        viewModel?.viewState?.observe(payWallFragment) { viewState ->
            if (viewState != null) {
                updateView(viewState.payWall)
            }
        }

        // Actions triggered from within the paywall.
        viewModel?.paywallActionLiveData?.observe(payWallFragment) { paywallAction ->
            paywallAction.consumeNotNull { action ->
                onInternalPaywallAction(payWallFragment, action)
            }
        }
    }

    fun onDestroyView() {
        // Clears the container first, so in the usual case the kept view no longer has a parent.
        // If the view is still held elsewhere, the next call logs an error and detaches it.
        contentView.removeAllViews()
        removeViewFromParent(payWallView) {
            // no-op
        }
    }

    fun onResume(payWallFragment: Fragment) {
        // Also picks up the next step after returning from the login screen, which is started
        // without a result code.
        checkForNextStep(payWallFragment)
    }

    /**
     * Returns true only for RESULT_OK combined with one of the delegate's own request codes. For
     * example, OK with 1001 runs onSubscribeCompleted and returns true. OK with 1003 returns true
     * without further work. Any other code, or any non-OK result, returns false so the host calls
     * super.
     */
    fun onActivityResult(payWallFragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SUBSCRIBE -> {
                    onSubscribeCompleted(payWallFragment, data)
                    return true
                }

                REQUEST_CODE_SUBSCRIPTION_INFO_COMPLETED -> {
                    return true
                }
            }
        }
        return false
    }

    // endregion

    private fun updateView(payWallView: View) {
        // The view is stored before attaching. If it has no parent, it is swapped in at once. If
        // it still has a parent, the error is logged, the view is detached, and the swap is
        // deferred to the main thread.
        this.payWallView = payWallView
        removeViewFromParent(payWallView) {
            contentView.removeAllViews()
            contentView.addView(payWallView)
        }
    }

    /**
     * Logs the action at debug level when a logger is configured, then dispatches on the action
     * type.
     */
    internal fun onInternalPaywallAction(payWallFragment: Fragment, action: MarketingPositionAction) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Handle paywall action: $action", null, TolbaakenLogLevel.Debug)
        }
        when (action) {
            is MarketingPositionAction.Authenticate ->
                startLoginFlow(payWallFragment)

            is MarketingPositionAction.InAppNavigation ->
                handleInternalNavigation(payWallFragment, action.url)

            is MarketingPositionAction.Dismiss -> {
                dismiss(payWallFragment, true)
            }

            is MarketingPositionAction.ShowSubscriptionInfo -> {
                // Its OK result is consumed in onActivityResult with no follow-up step.
                payWallFragment.startActivityForResult(
                    Intent(payWallFragment.requireContext(), getSubscriptionInfoActivityClass()),
                    REQUEST_CODE_SUBSCRIPTION_INFO_COMPLETED,
                )
            }

            is MarketingPositionAction.Subscribe -> {
                // Its OK result goes through onSubscribeCompleted, which may advance the flow.
                payWallFragment.startActivityForResult(
                    SubscriptionActivity.createIntent(
                        getSubscriptionActivityClass(),
                        payWallFragment.requireContext(),
                        action.url,
                    ),
                    REQUEST_CODE_SUBSCRIBE,
                )
            }

            is MarketingPositionAction.ShowWebView -> {
                // Actions without a url are ignored.
                action.url?.let { url ->
                    ExternalContentDialogFragment.openExternalUrl(payWallFragment, url)
                }
            }
        }
    }

    /**
     * A null view does nothing, and the callback never runs. A view with no parent runs the
     * callback synchronously. A view with a parent is logged with both its context and the
     * delegate's context, removed if the parent is a ViewGroup, and the callback runs in a new
     * Main-dispatcher coroutine, so it does not run before this method returns.
     */
    private fun removeViewFromParent(view: View?, after: (View) -> Unit) {
        if (view == null) {
            return
        }
        val parent = view.parent
        if (parent == null) {
            after(view)
        } else {
            val severeErrorString = "The view provided already has a parent attached to context " +
                "${view.context}, current context: $context"
            val severeError = IllegalStateException(severeErrorString)
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, severeErrorString, severeError, TolbaakenLogLevel.Error)
            }

            (parent as? ViewGroup)?.removeView(view)
            // Run the callback later on the main thread, once the view has been detached.
            CoroutineScope(Dispatchers.Main).launch {
                after(view)
            }
        }
    }

    /**
     * Returns the Live or the Edition subscription activity, as chosen by
     * AppFeatureProvider.conditional for the delegate's context.
     */
    private fun getSubscriptionActivityClass(): Class<out SubscriptionActivity> {
        return AppFeatureProvider.getInstance(context).conditional(
            live = LiveSubscriptionActivity::class.java,
            edition = EditionSubscriptionActivity::class.java,
        )
    }

    /**
     * Same selection as above, for the subscription-info screen.
     */
    private fun getSubscriptionInfoActivityClass(): Class<out SubscriptionInfoActivity> {
        return AppFeatureProvider.getInstance(context).conditional(
            live = LiveSubscriptionInfoActivity::class.java,
            edition = EditionSubscriptionInfoActivity::class.java,
        )
    }

    /**
     * StartAuth opens login, and FlowFinished dismisses with wasDismissEvent false. Any other
     * value is ignored.
     */
    private fun handleNext(payWallFragment: Fragment, resumeAction: MarketingPositionViewModel.ResumeAction) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "handleNext: $resumeAction", null, TolbaakenLogLevel.Debug)
        }
        when (resumeAction) {
            MarketingPositionViewModel.ResumeAction.StartAuth -> startLoginFlow(payWallFragment)
            MarketingPositionViewModel.ResumeAction.FlowFinished -> dismiss(payWallFragment, false)
            else -> Unit
        }
    }

    private fun checkForNextStep(payWallFragment: Fragment) {
        // A null view model or a null next step means nothing happens.
        viewModel?.nextStep()?.also { nextStep ->
            handleNext(payWallFragment, nextStep)
        }
    }

    private fun onSubscribeCompleted(payWallFragment: Fragment, intent: Intent?) {
        // Only an OK result from SubscriptionActivity marks the subscription as completed. The
        // next step is handled immediately only when the fragment is at least STARTED. Otherwise
        // the onResume that follows picks it up through checkForNextStep.
        if (SubscriptionActivity.isOkResult(intent)) {
            viewModel?.markSubscribeCompleted()
            viewModel?.also { vm ->
                if (payWallFragment.lifecycle.isAtLeastStarted()) {
                    handleNext(payWallFragment, vm.nextStep())
                }
            }
        }
    }

    private fun dismiss(payWallFragment: Fragment, wasDismissEvent: Boolean) {
        // Only a fragment shown as a dialog is dismissed here. An embedded fragment relies on the
        // afterDismiss callback to be removed.
        if (payWallFragment is DialogFragment && payWallFragment.showsDialog) {
            payWallFragment.dismiss()
        }
        afterDismiss(wasDismissEvent)
    }

    private fun Lifecycle.isAtLeastStarted() = currentState.isAtLeast(Lifecycle.State.STARTED)

    private fun startLoginFlow(payWallFragment: Fragment) {
        // Started without a request code, so the result is noticed through onResume and the view
        // model's next step rather than onActivityResult.
        payWallFragment.startActivity(
            OnboardingLoginInformationActivity.createIntent(payWallFragment.requireContext(), false, null, LoginMedium.TEMPTATION)
        )
    }

    /**
     * The edition id comes from the applink's first path segment and may be null.
     */
    private fun createEomIntent(context: Context, editionId: String?) = DeeplinkLocation.createIntentWithDeeplink(
        context = context,
        targetActivity = PhoneMainActivity::class,
        deeplink = Deeplink.Edition(editionId, editionArchiveItem = null),
        // Reuse an existing PhoneMainActivity instead of stacking a new one on top.
        flags = FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP,
    )

    private fun handleInternalNavigation(payWallFragment: Fragment, url: String?) {
        url ?: return  // can't handle a null url
        val uri = Uri.parse(url)
        if (uri.scheme != "applink") {
            return  // we only handle applinks
        }
        val host = uri.host
        val path = uri.pathSegments?.firstOrNull()
        if (host == "edition") {
            dismiss(payWallFragment, false)
            payWallFragment.startActivity(createEomIntent(payWallFragment.requireContext(), path))
        } else if (host == "menu" && path == "notifications") {
            val pushSettingsFragment = PushSettingsPreferenceFragment()
            pushSettingsFragment.pushSettingsLocation = PushSettingsLocation.Temptation
            pushSettingsFragment.show(payWallFragment.parentFragmentManager, null)
        }
    }

    /**
     * These codes tell the two results apart in onActivityResult, so they must not collide with
     * request codes the host fragment uses itself.
     */
    companion object {
        private const val REQUEST_CODE_SUBSCRIBE = 1001
        private const val REQUEST_CODE_SUBSCRIPTION_INFO_COMPLETED = 1003
    }
}
