/*
 * Hosts a React Native live-feed viewer inside a Fragment and places a Compose toolbar above it.
 * The arguments Bundle built by newInstance and createArgs holds the feed path, title, toolbar
 * colour, up-button flag and tracking type, and lazy properties read these values back. The
 * fragment asks LiveFeedViewModel for data. The observers registered in onViewCreated turn feed
 * results into new React app properties or error dialogs, and they turn load-more results into
 * device events sent to JavaScript. The React side calls back through onPullToRefresh and
 * onLoadMoreClicked. The last load-more section survives state saving so that an error dialog's
 * retry can replay it. generateAppProperties builds the Bundle used both for the first render and
 * for every later update.
 */
package nl.pellatix.edition.ui.livefeed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.extensions.capitalizeWords
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.common.extensions.toDp
import nl.pellatix.common.extensions.toPx
import nl.pellatix.edition.databinding.FragmentLiveArticleFeedBinding
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.repositories.FeedType
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.FeedReactNativeCallbacks
import nl.pellatix.edition.ui.Scrollable
import nl.pellatix.edition.ui.components.toolbar.ToolbarStyle
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.components.toolbar.setupToolbar
import nl.pellatix.edition.ui.dossier.DossierFragment
import nl.pellatix.edition.ui.marketingposition.MarketingPositionDelegate
import nl.pellatix.edition.ui.marketingposition.onMarketingResult
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior
import nl.pellatix.edition.ui.menu.SettingsActivity
import nl.pellatix.edition.ui.sections.SectionActivity
import nl.pellatix.edition.ui.shared.react.SimpleReactViewHolderBuilder
import nl.pellatix.edition.ui.shared.react.reactView
import nl.pellatix.edition.ui.tabletedition.widget.ReactComponents
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.edition.viewmodel.LiveFeedViewModel
import nl.pellatix.edition.viewmodel.LiveFeedViewModel.LiveFeedResult
import nl.pellatix.edition.viewmodel.LiveFeedViewModel.MoreResult
import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory
import android.os.Parcelable
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.extensions.toBundle
import nl.pellatix.common.extensions.listToBundle
import nl.pellatix.data.datamodel.LiveFeed

/**
 * Serves as the feed screen and also as a base class; initToolbar treats the
 * TodayArticlesFeedFragment subtype differently.
 */
@AndroidEntryPoint(Fragment::class)
open class ArticlesFeedFragment : Hilt_ArticlesFeedFragment(), Scrollable,
    FeedReactNativeCallbacks, TrackingScopeCallback, ErrorHandlerDialogCallbacks {

    /**
     * The view model is scoped to this fragment, so feedLiveData still holds its last result after
     * a configuration change; appProperties relies on that.
     */
    private val viewModel: LiveFeedViewModel by viewModels()
    private lateinit var binding: FragmentLiveArticleFeedBinding
    private lateinit var reactView: SimpleReactViewHolderBuilder
    /**
     * Set by onLoadMoreClicked, written out in onSaveInstanceState and read back in onCreate, so
     * the load-more retry in onDialogPositiveButtonPressed knows which section to reload.
     */
    private var lastSectionId: String? = null
    private var lastSectionUrl: String? = null
    /**
     * Assigned only in onMoreFeedError and passed as the data argument when the whole feed is
     * reloaded from the error dialog.
     */
    private var onErrorFeedData: Any? = null

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val featureManager by lazy { PhoneFeatureManager.getInstance(requireContext()) }

    private lateinit var marketingPositionDelegate: MarketingPositionDelegate

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    /**
     * These lazies read the arguments once, on first access, without synchronisation; a missing
     * argument or a missing Bundle gives false.
     */
    private val showUpButton by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(ARG_SHOW_UP) ?: false
    }

    /**
     * When no path argument is present this becomes an empty string, and the view model then
     * receives that empty path.
     */
    protected val path by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(ARG_PATH) ?: "" }
    /**
     * Capitalisation depends on the phone feature flag; a missing title becomes an empty string.
     */
    protected val title by lazy(LazyThreadSafetyMode.NONE) {
        val title = arguments?.getString(ARG_TITLE)
        title?.let { if (featureManager.shouldCapitalizeWordsInTitle) it.capitalizeWords() else it } ?: ""
    }

    private val feedPath
        get() = path
    /**
     * Bundle.getInt returns the default -1 when the key is absent or holds null (createArgs stores
     * a null colour that way), and -1 maps to null; a real resource id such as 0x7f060012 passes
     * through unchanged.
     */
    private val toolbarColor by lazy(LazyThreadSafetyMode.NONE) {
        val color = arguments?.getInt(ARG_TOOLBAR_COLOR, -1)
        if (color == -1) null else color
    }
    /**
     * Reported to the React side as "Unknown" when the argument is missing.
     */
    private val trackingType by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(ARG_TRACKING_TYPE) ?: "Unknown" }

    /**
     * These keys must match the ones read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("lastSectionId", lastSectionId)
        outState.putString("lastSectionUrl", lastSectionUrl)
    }

    /**
     * The delegate is created again on each attach, before super.onAttach runs, using the child
     * fragment manager.
     */
    override fun onAttach(context: Context) {
        marketingPositionDelegate = MarketingPositionDelegate.create(childFragmentManager, false)
        super.onAttach(context)
    }

    /**
     * The dialog ids are the request codes that the error handlers pass to
     * showErrorDialogForFragment.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        when (dialogId) {
            REQUEST_CODE_LOAD_FEED -> viewModel.loadFeedData(path, onErrorFeedData)
            REQUEST_CODE_LOAD_MORE -> {
                // The retry happens only when both the section id and the url are known; otherwise
                // pressing the button does nothing.
                lastSectionId?.let { sectionId ->
                    lastSectionUrl?.let { sectionUrl ->
                        viewModel.loadMoreData(sectionId, sectionUrl, null)
                    }
                }
            }
        }
    }

    /**
     * An error dialog may supply an Intent to open; when it does not, the negative button closes
     * the hosting activity.
     */
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        if (action != null) {
            startActivity(action)
        } else {
            requireActivity().finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without a parent, and its root holds both the toolbar and the
        // React container.
        binding = FragmentLiveArticleFeedBinding.inflate(inflater)
        // Binds the LiveViewer React component to the live_article_feed view inside the binding
        // root.
        reactView = reactView(
            R.id.live_article_feed, binding.root,
            ReactComponents.LiveViewer.reactName
        )
        binding.toolbar.apply {
            // The toolbar height comes from a dimension resource; toolbarImageNoIcon reads the
            // same dimension to size its menu button.
            layoutParams = layoutParams.apply {
                height = this@ArticlesFeedFragment.resources.getDimension(R.dimen.live_feed_toolbar_height).toInt()
            }
        }
        // The builder hands savedInstanceState to appProperties, so the initial properties depend
        // on whether this is a fresh start or a restore.
        return reactView.createViewHolder(savedInstanceState) { saveInstanceState -> appProperties(saveInstanceState) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path is given to the view model before any view exists, ahead of the loads triggered
        // from onViewCreated or from the React callbacks.
        viewModel.path = path
        if (savedInstanceState != null) {
            lastSectionId = savedInstanceState.getString("lastSectionId")
            lastSectionUrl = savedInstanceState.getString("lastSectionUrl")
        }
    }

    protected open val screenName: String
        get() = title

    private fun onLiveFeedLoaded(result: LiveFeedResult.Success) {
        // The data field is an OnPullToRefreshData only when the load came from onPullToRefresh;
        // in that case the JavaScript refresh callback is completed after the new properties are
        // pushed.
        val extra = result.data as? OnPullToRefreshData
        reactView.updateAppProperties(
            generateAppProperties(
                liveFeed = result.liveFeed,
                sectionMoreList = result.sections,
                isLoading = false,
                trackingType = trackingType
            )
        )
        extra?.successCallback?.invoke()
    }

    /**
     * Uses REQUEST_CODE_LOAD_FEED, so the dialog's positive button reloads the whole feed through
     * loadFeedData.
     */
    private fun onLiveFeedError(result: LiveFeedResult.Error) {
        result.viewModelError.showErrorDialogForFragment(
            requestCode = REQUEST_CODE_LOAD_FEED,
            target = this,
            category = DialogMessageCategory.LiveFeed
        )
        val extra = result.data as? OnPullToRefreshData
        // A pull-to-refresh caller always receives a generic RuntimeException, not the error that
        // actually occurred.
        extra?.errorCallback?.invoke(RuntimeException("error loading data"))
    }

    private fun onMoreFeedLoaded(result: MoreResult.Success) {
        hideLoadMoreProgressBar(result.sectionId, true)
    }

    private fun onMoreFeedError(result: MoreResult.Error) {
        onErrorFeedData = result.data
        result.viewModelError.showErrorDialogForFragment(REQUEST_CODE_LOAD_MORE, this, DialogMessageCategory.LiveFeed)
        hideLoadMoreProgressBar(result.sectionId, false)
    }

    /**
     * Tells JavaScript that loading of one section has finished, so it can drop that section's
     * spinner. For example, success for section "s1" emits LOADING_SUCCEEDED_FOR_SECTION with
     * {sectionId: "s1"}. If no React context exists yet, only an error is logged.
     */
    private fun hideLoadMoreProgressBar(sectionId: String, success: Boolean) {
        val eventName =
            if (success) "LOADING_SUCCEEDED_FOR_SECTION" else "LOADING_FAILED_FOR_SECTION"
        reactView.reactRootView?.reactInstanceManager?.currentReactContext
            ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.apply {
                val params = Arguments.createMap()
                params.putString("sectionId", sectionId)
                emit(eventName, params)
            } ?: Tolbaaken.log("hideProgressBar called without a ReactRootView", level = TolbaakenLogLevel.Error)
    }

    /**
     * Open so that subclasses can set the toolbar up in another way; the default passes the
     * configuration to setupToolbar unchanged.
     */
    open fun setupToolbarForInstance(toolbar: ComposeView, toolbarConfig: Toolbars.ToolbarConfiguration) {
        setupToolbar(toolbar) { toolbarConfig }
    }

    /**
     * Sends a scrollToTop event to JavaScript; when no React context exists, nothing happens and
     * nothing is logged.
     */
    override fun scrollToTop() {
        reactView.reactRootView?.reactInstanceManager?.currentReactContext
            ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit("scrollToTop", Arguments.createMap())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps the feed results with marketing and paywall handling; when a paywall needs an
        // external activity, it is started with request code 1001.
        viewModel.feedLiveData.onMarketingResult(
            childFragmentManager,
            viewLifecycleOwner,
            PayWallBehavior.ofExternalActivity(requireContext(), null) {
                startActivityForResult(it, 1001)
            },
            false,
            activity?.findViewById<ComposeView>(R.id.bottom_snack_bar)
        ) { result ->
            if (result is LiveFeedResult.Success) {
                onLiveFeedLoaded(result)
            } else if (result is LiveFeedResult.Error) {
                onLiveFeedError(result)
            }
        }
        // Errors that reach this custom error path are resolved by the error's own handler, with
        // resolveError called with 0.
        viewModel.feedLiveData.onErrorCustom(viewLifecycleOwner, handlePaywallFailedResults = null) { error ->
            error.viewModelError.handlerOf(this).resolveError(0)
        }
        // Load-more results are tied to the view lifecycle, so they stop arriving once the view is
        // destroyed.
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result is MoreResult.Success) {
                onMoreFeedLoaded(result)
            } else if (result is MoreResult.Error) {
                onMoreFeedError(result)
            }
        })

        // initToolbar finds the toolbar through view, which is available only now that
        // onCreateView has returned.
        initToolbar()
        // The status bar is coloured only when the feature flag is on and a toolbar colour was
        // supplied.
        if (featureManager.hasColorizedToolbar) {
            toolbarColor?.let { color ->
                activity?.let { activity ->
                    activity.window?.colorizeStatusBar(ContextCompat.getColor(requireContext(), color))
                }
            }
        }
    }

    /**
     * Chooses the toolbar by a fixed precedence: the up-button flag gives a title with a back
     * icon; otherwise the Today subtype gets the logo with a menu button, and every other feed
     * gets a plain title.
     */
    private fun initToolbar() {
        view?.findViewById<ComposeView>(R.id.toolbar)?.let { composeView ->
            setupToolbarForInstance(
                composeView,
                if (showUpButton) {
                    Toolbars.ToolbarConfiguration.TextWithBackIcon(title = title, onBackClicked = { onBackClicked() }, backgroundColor = toolbarColor)
                } else {
                    if (this@ArticlesFeedFragment is TodayArticlesFeedFragment) {
                        toolbarImageNoIcon()
                    } else {
                        toolbarTextNoIcon()
                    }
                }
            )
        }
    }

    private fun toolbarImageNoIcon(): Toolbars.ToolbarConfiguration {
        // The toolbar height in dp is also used as the button width, which makes a square touch
        // target. The corner radius is half the height, so the clip is round. For example, a 56dp
        // height gives a 56dp-wide button with a 28dp radius.
        val toolbarHeight = resources.getDimension(R.dimen.live_feed_toolbar_height).toDp()
        val menuIcon: @Composable ((ToolbarStyle) -> Unit)? = { toolbarStyle ->
            Box(
                modifier = Modifier
                    .width(toolbarHeight.dp)
                    .clip(RoundedCornerShape(toolbarHeight.toPx() / 2))
                    .fillMaxHeight()
                    .clickable { openMenu() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_user_icon),
                    "Menu",
                    Modifier.width(24.dp).height(24.dp),
                    tint = toolbarStyle.toolbarNavigationIconTintColor
                )
            }
        }
        return Toolbars.ToolbarConfiguration.ImageNoIcon(
            drawable = R.drawable.logo_large_alternative,
            extraContent = menuIcon
        )
    }

    /**
     * Opens the settings menu from the hosting activity; this throws if the fragment is not
     * attached.
     */
    internal fun openMenu() {
        requireActivity().let { context ->
            SettingsActivity.openMenu(context)
        }
    }

    private fun toolbarTextNoIcon(): Toolbars.ToolbarConfiguration {
        return Toolbars.ToolbarConfiguration.TextNoIcon(title = title, backgroundColor = toolbarColor)
    }

    /**
     * Inside a SectionActivity, going back closes the whole activity; anywhere else it pops the
     * parent back stack.
     */
    private fun onBackClicked() {
        if (activity is SectionActivity) {
            activity?.finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * On a fresh start there is no feed yet and isLoading is true. After a restore, the view
     * model's last successful feed is reused; if there was none, isLoading stays true. Load-more
     * sections always start empty.
     */
    open fun appProperties(savedInstanceState: Bundle?): Bundle {
        val liveFeed = if (savedInstanceState == null) {
            null
        } else {
            viewModel.feedLiveData.lastResult()?.result.let {
                (it as? LiveFeedResult.Success)?.liveFeed
            }
        }

        return generateAppProperties(
            liveFeed = liveFeed,
            sectionMoreList = emptyList(),
            isLoading = savedInstanceState == null || liveFeed == null,
            trackingType = trackingType
        )
    }

    /**
     * The callbacks travel through the view model as opaque data and come back on the result,
     * where onLiveFeedLoaded and onLiveFeedError call them.
     */
    override fun onPullToRefresh(successCallback: () -> Unit, errorCallback: (Throwable) -> Unit) {
        viewModel.loadFeedData(path, OnPullToRefreshData(successCallback, errorCallback))
    }

    /**
     * The section is recorded before loading so that a failed load can be retried, and the record
     * also survives state saving.
     */
    override fun onLoadMoreClicked(id: String, url: String) {
        lastSectionId = id
        lastSectionUrl = url
        viewModel.loadMoreData(sectionId = id, url = url, data = null)
    }

    /**
     * The screen-shown analytics event is skipped while a DossierFragment is the last fragment in
     * the parent manager.
     */
    override fun onResume() {
        super.onResume()
        val lastFragment = parentFragmentManager.fragments.last()
        if (lastFragment !is DossierFragment) {
            viewModel.dispatchLiveFeedShown(screenType, screenName)
        }
    }

    private val screenType: AnalyticsEventConst.PageType
        get() {
            // Only the Today feed path counts as the home page; every other path, including an
            // empty one, is reported as a section page.
            return if (path == FeedType.Today.path) AnalyticsEventConst.PageType.HOME else AnalyticsEventConst.PageType.SECTION
        }

    /**
     * Two feed fragments count as equal when their paths match; title, colour and the other
     * arguments are ignored.
     */
    fun isEqual(other: ArticlesFeedFragment): Boolean =
        path == other.feedPath

    override fun setTrackingScope() {
        viewModel.setTrackingScope()
    }

    companion object {
        /**
         * Dialog request codes; onDialogPositiveButtonPressed uses them to tell a full reload from
         * a load-more retry.
         */
        private const val REQUEST_CODE_LOAD_FEED = 1
        private const val REQUEST_CODE_LOAD_MORE = 2

        internal const val ARG_PATH = "path"
        internal const val ARG_TRACKING_TYPE = "tracking_type"
        internal const val ARG_TITLE = "title"
        internal const val ARG_SHOW_UP = "show_up"
        internal const val ARG_TOOLBAR_COLOR = "toolbar_color"

        /**
         * The tracking type defaults to the title, so two feeds with the same title also share a
         * tracking type unless one is given.
         */
        fun newInstance(
            path: String,
            title: String,
            @ColorRes toolbarColor: Int? = null,
            showUp: Boolean? = false,
            trackingType: String = title
        ) = ArticlesFeedFragment().apply {
            arguments = createArgs(showUp, path, title, toolbarColor, trackingType)
        }

        /**
         * Just In is the only one of these factories that passes a toolbar colour.
         */
        fun newJustInArticlesInstance(context: Context) =
            FeedType.JustIn.let { feedType ->
                newInstance(
                    feedType.path,
                    feedType.getTitle(context),
                    feedType.toolbarColorResource
                )
            }

        fun newPopularArticlesInstance(context: Context) =
            FeedType.Popular.let { feedType ->
                newInstance(
                    feedType.path,
                    feedType.getTitle(context)
                )
            }

        fun newTvGuideArticlesInstance(context: Context) =
            FeedType.TvGuide.let { feedType ->
                newInstance(
                    feedType.path,
                    feedType.getTitle(context)
                )
            }

        /**
         * Null values for showUp or toolbarColor are stored as null entries; the lazy readers then
         * fall back to false and to no colour.
         */
        fun createArgs(
            showUp: Boolean?,
            path: String,
            title: String,
            @ColorRes toolbarColor: Int?,
            trackingType: String
        ) = bundleOf(
            ARG_SHOW_UP to showUp,
            ARG_PATH to path,
            ARG_TITLE to title,
            ARG_TOOLBAR_COLOR to toolbarColor,
            ARG_TRACKING_TYPE to trackingType
        )
    }

    /**
     * Carries the pull-to-refresh callbacks through the view model's data field; it is matched
     * only by the safe casts in the result handlers.
     */
    private class OnPullToRefreshData(val successCallback: () -> Unit, val errorCallback: (Throwable) -> Unit)
}

/**
 * Create an app properties bundle.
 */
private fun generateAppProperties(
    liveFeed: LiveFeed?,
    sectionMoreList: List<LiveFeed>,
    isLoading: Boolean,
    trackingType: String?
): Bundle {
    // Builds a new Bundle on every call; the React view receives it either as initial properties
    // or through updateAppProperties.
    val bundle = Bundle()
    bundle.putString("storagePathPrefix", "live")
    // Both insets are always sent as zero.
    bundle.putInt("bottomInset", 0)
    bundle.putInt("statusBarHeight", 0)
    bundle.putBoolean("isLoading", isLoading)
    bundle.putString("updatedAt", liveFeed?.updatedAt)
    bundle.putString("trackingType", trackingType)
    // The theme is checked at build time, so it changes only when new properties are pushed.
    bundle.putString("theme", if (isDarkModeEnabled()) "dark" else "light")
    bundle.putString("appVersion", "5.84.0")
    if (liveFeed != null) {
        // The sections key is written only when a feed exists, so a loading Bundle has no sections
        // entry at all.
        @Suppress("UNCHECKED_CAST")
        bundle.putParcelableArray("sections", liveFeed.data.listToBundle() as Array<Parcelable>)
    }
    // only the first section of every additional feed is passed on
    bundle.putSerializable(
        "moreSections",
        sectionMoreList.map { feed -> feed.data.getOrNull(0)?.toBundle() }.toTypedArray()
    )
    // moreSections is always present, and it is an empty array when no extra feeds were given.
    return bundle
}
