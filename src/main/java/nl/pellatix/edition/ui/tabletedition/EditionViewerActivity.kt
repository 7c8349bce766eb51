/*
 * Shows one tablet newspaper edition as a pager of pages, with section navigation, paywall
 * handling, update alerts, deeplinks and analytics. onCreate first restores an
 * EditionWithCurrentPage from the saved state or the launching intent, then builds the view models
 * and the EditionBindingModel. It registers observers last, because their results are written into
 * that binding model. When the edition LiveData reports a result that passes the marketing and
 * paywall handling, showEdition pushes it into the binding model. Page changes update the shared
 * active page and fire analytics, and accepting an update dialog restarts loading through
 * TabletIntermediateLoadActivity. The swipeEffectHandler is shared by the binding model, the page
 * transformer and the programmatic scroll animation.
 */
package nl.pellatix.edition.ui.tabletedition

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.ReactRootView
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId as AmaliaGameId
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.data.datamodel.Section
import nl.pellatix.edition.databinding.ActivityEditionViewerBinding
import nl.pellatix.edition.domain.editionviewer.EditionWithCurrentPage
import nl.pellatix.edition.entertainment.deeplink.GameDeeplinkHelper
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.repositories.article.storagePathPrefix
import nl.pellatix.edition.ui.DataBindingAdapters.binding
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.cnv.PdfLoadingActivity
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.marketingposition.MarketingPositionDelegate
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior
import nl.pellatix.edition.ui.marketingposition.hasContentBlocker
import nl.pellatix.edition.ui.marketingposition.onMarketingResult
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.shared.react.BaseReactFragmentActivity
import nl.pellatix.edition.ui.shared.reactcomponent.MeasurementSingleton
import nl.pellatix.edition.ui.tabletedition.widget.FeatureManager
import nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectHandler
import nl.pellatix.edition.lorrovia.LorroviaUtils
import nl.pellatix.edition.util.flexbox.TextStyleParser
import nl.pellatix.edition.viewmodel.ViewModelError
import nl.pellatix.edition.viewmodel.tabletedition.EditionToggleAspectRatioViewModel
import nl.pellatix.edition.viewmodel.tabletedition.EditionViewerBaseViewModelUninitialized
import nl.pellatix.edition.viewmodel.tabletedition.EditionUpdateViewModel
import nl.pellatix.edition.viewmodel.tabletedition.viewmodel.EditionViewerViewModel
import nl.pellatix.edition.viewmodel.tabletedition.EditionUpdateState
import nl.pellatix.feature.cnv.alert.CnvDownloadNetworkAlert
import nl.pellatix.feature.cnv.viewer.main.CnvBrowserActivity
import unnamed.newEditionPageShownEvent
import unnamed.newSectionClickEvent
import unnamed.newSwipePageEvent

/**
 * Hilt generates Hilt_EditionViewerActivity on top of BaseReactFragmentActivity, so injected
 * fields are filled during super.onCreate and are usable from the lines after it.
 */
@AndroidEntryPoint(BaseReactFragmentActivity::class)
class EditionViewerActivity : Hilt_EditionViewerActivity(), ViewPager.OnPageChangeListener,
    ErrorHandlerDialogCallbacks, DeeplinkLocation {

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Assigned only inside initViewPager, so reading it before onCreate has run throws.
     */
    lateinit var pageTransformer: EditionPageTransformer

    private val bindingModel: ActivityEditionViewerBinding by binding(R.layout.activity_edition_viewer)
    /**
     * The same handler instance goes to the binding model, is refreshed per edition, receives the
     * page transformer and is driven by scroll animations, so all swipe effects stay in step.
     */
    private val swipeEffectHandler = SwipeEffectHandler()

    /**
     * Holds the archive item and the active page index; onPageSelected mutates the page and
     * onSaveInstanceState persists it, so the visible page survives recreation.
     */
    private lateinit var editionWithCurrentPage: EditionWithCurrentPage
    lateinit var viewModel: EditionViewerViewModel
    private lateinit var updatesViewModel: EditionUpdateViewModel
    /**
     * The setter mirrors every assignment into editionBindingModel, so editionBindingModel must be
     * assigned before the first edition arrives; onCreate does this before starting the observers.
     */
    private var edition: Edition? = null
        set(value) {
            field = value
            editionBindingModel.edition = value
        }
    private lateinit var editionBindingModel: EditionBindingModel
    private lateinit var marketingPositionDelegate: MarketingPositionDelegate
    /**
     * Only one programmatic scroll animation runs at a time; scrollToItem cancels the previous one
     * before replacing it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Guards initViewPager so the transformer and page listener are attached at most once per
     * activity instance.
     */
    private var attachedToPager: Boolean = false
    /**
     * Startup measurement id, handed to every TeaserPagerAdapter created through the callbacks.
     */
    private var measurementId: Int? = null

    private var reactRootView: ReactRootView? = null
    override fun getReactRootView(): ReactRootView? {
        return reactRootView
    }

    /**
     * Throws if called before onCreate has initialised editionWithCurrentPage, because the
     * property is lateinit.
     */
    fun getCurrentEditionId(): String {
        return editionWithCurrentPage.editionArchiveItem.id
    }

    private val initViewModel: EditionViewerBaseViewModelUninitialized by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LorroviaUtils.updateFragmentManager(this)

        // Must run first: the two view models below come from the same initViewModel, and the
        // binding setup reads editionWithCurrentPage for its storage path.
        editionWithCurrentPage = initViewModel.initialize(savedInstanceState, intent)
        updatesViewModel = initViewModel.createUpdatesViewModel()
        viewModel = initViewModel.createEditionViewerViewModel()

        // When a marketing position result arrives, the paywall state is re-evaluated through the
        // view model.
        marketingPositionDelegate =
            MarketingPositionDelegate.create(supportFragmentManager, recursive = false) {
                viewModel.recheckPayWall()
            }

        val parser = TextStyleParser.createTextStyleParser(this)

        // Built before startObservingState so observer callbacks and the edition setter always
        // find it.
        editionBindingModel = EditionBindingModel(featureManager, parser)
        editionBindingModel.setupDecoratorAttachment(bindingModel.sectionNavigationContainer)
        bindingModel.model = editionBindingModel
        bindingModel.callbacks = EditionCallbacksImpl()
        editionBindingModel.swipeEffectHandler = swipeEffectHandler
        editionBindingModel.localBaseFolderPath =
            editionWithCurrentPage.editionArchiveItem.storagePathPrefix()

        bindingModel.aspectRatioToggleViewModel = ViewModelProvider(
            this, EditionToggleAspectViewModelFactory(applicationContext)
        )[EditionToggleAspectRatioViewModel::class.java]

        // Lets the layout draw behind the system bars while keeping insets stable.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        startObservingState()
        measurementId = startMeasuring()
        initViewPager()
        viewModel.ensureLatestEditionIsCached()

        // On a cellular network the user gets three choices: allowAlways opens the viewer and also
        // passes false to cnvWarnUserLargeFile, allowOnce only opens it, and cancel does nothing.
        // Otherwise the viewer opens directly.
        viewModel.openCnv.observe(this) { openCnvUiModel ->
            if (openCnvUiModel.warnIsCellularNetwork) {
                CnvDownloadNetworkAlert.showAlert(
                    this,
                    allowAlways = {
                        startCnv(
                            openCnvUiModel.newCnvFeature,
                            openCnvUiModel.editionArchiveItem
                        )
                        viewModel.cnvWarnUserLargeFile(false)
                    },
                    allowOnce = {
                        startCnv(
                            openCnvUiModel.newCnvFeature,
                            openCnvUiModel.editionArchiveItem
                        )
                    },
                    cancel = {}
                )
            } else {
                startCnv(openCnvUiModel.newCnvFeature, openCnvUiModel.editionArchiveItem)
            }
        }
        // Runs after all setup because the deeplink handlers use viewModel and
        // editionWithCurrentPage.
        intent.action?.let { performDeeplinkAction(it, intent) }
    }

    /**
     * The new viewer is keyed only by the publication time in milliseconds; the PDF loader
     * receives the whole archive item.
     */
    internal fun startCnv(new: Boolean, editionArchiveItem: EditionArchiveItem) {
        startActivity(
            if (new) {
                CnvBrowserActivity.createIntent(this, editionArchiveItem.publicationTime.time)
            } else {
                PdfLoadingActivity.createIntent(this, editionArchiveItem)
            }
        )
    }

    /**
     * The first matching branch wins; an action that matches none is only logged at debug level.
     */
    override fun performDeeplinkAction(action: String, intent: Intent) {
        when {
            Deeplink.StaticDeeplink.Login.matchesAction(action) -> openLogin()
            Deeplink.StaticDeeplink.Push.matchesAction(action) -> openPush()
            Deeplink.Game.matchesAction(action) -> {
                openGameFromIntent(intent)
            }

            else -> Tolbaaken.log(
                message = "Could not match action with handler in EditionViewerActivity",
                logLevel = TolbaakenLogLevel.Debug
            )
        }
    }


    private fun openGameFromIntent(intent: Intent) {
        // The typed getter is used only above API 33; on API 33 and below the deprecated getter
        // plus a safe cast is used. Either way a missing or differently typed extra yields null.
        val gameId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("game_id", AmaliaGameId::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("game_id") as? AmaliaGameId
        }
        // A missing extra, or one that is not a HashMap, falls back to an empty map, so the helper
        // always gets a non-null map.
        val interactionParameters = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "game_params",
                HashMap::class.java
            )
        } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("game_params")
        } as? HashMap<String, String> ?: hashMapOf()
        // A Genre id maps to the overlay Genre type and anything else is read as a Game id. A null
        // gameId is passed through as null, and nothing starts if the helper returns no intent.
        GameDeeplinkHelper.createGameOverlayIntent(
            this,
            gameId?.let { if (it is AmaliaGameId.Genre) MCDPGGameOverlayId.Genre(it.id) else MCDPGGameOverlayId.Game((it as AmaliaGameId.Game).id) },
            interactionParameters,
            viewModel.getUserId()
        )?.let { startActivity(it) }
    }

    override fun onPageSelected(editionPage: Int) {
        Tolbaaken.log(
            message = " onPageSelected page = $editionPage",
            logLevel = TolbaakenLogLevel.Info
        )
        // Reselecting the current page is ignored. For example, with activePage 3, selecting 5
        // stores 5 and then tracks the move from 3 to 5.
        if (editionPage != editionWithCurrentPage.activePage) {
            val previousPage = editionWithCurrentPage.activePage
            editionWithCurrentPage.activePage = editionPage
            trackPageAnalytics(previousPage, editionPage)
        }
    }

    private fun openLogin() {
        startActivity(OnboardingLoginInformationActivity.createIntent(this, false, null, LoginMedium.OTHER))
    }

    /**
     * The action is set to the push key so the service menu activity can act on it as a push
     * deeplink.
     */
    private fun openPush() {
        val intent = EditionServiceMenuActivity.getIntent(
            this,
            editionWithCurrentPage.editionArchiveItem.id
        )
        intent.action = Deeplink.StaticDeeplink.Push.key
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // Fires every time the screen becomes visible, not only on first creation.
        trackScreenInfo(editionWithCurrentPage)
    }

    override fun onResume() {
        super.onResume()
        // Cache, update and paywall checks repeat on every resume, so returning from another
        // screen re-evaluates them.
        viewModel.checkShouldClearCache()
        updatesViewModel.checkForUpdated()
        viewModel.recheckPayWall()

        // Blur settings are read again on each resume; the same relative radius drives both the
        // horizontal spread and the blur radius.
        bindingModel.copyBlur.visibility = if (viewModel.isBlurEnabled()) View.VISIBLE else View.INVISIBLE
        bindingModel.copyBlur.horizontalSpreadSizeRelative = viewModel.getBlurRelativeRadius()
        bindingModel.copyBlur.blurRadiusRelative = viewModel.getBlurRelativeRadius()
    }

    /**
     * Instead of handling the new intent in place, the activity finishes and relaunches with it,
     * so onCreate reinitialises from the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.finish()
        startActivity(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        EditionViewerBaseViewModelUninitialized.saveInstanceState(outState, editionWithCurrentPage)
    }

    private fun startObservingState() {
        // Only the two update states raise dialogs; any other state is ignored here.
        updatesViewModel.viewState.onResult(this) { viewState ->
            when (viewState) {
                is EditionUpdateState.NewEditionAvailable -> showNewEditionAvailableAlert()
                is EditionUpdateState.EditionUpdateAvailable -> showEditionUpdatedAvailableAlert()
            }
        }
        // Load errors use dialog id 1, which the dialog callbacks below treat as reload or close.
        viewModel.editionLiveData.onError(this) { it.resolveError(1) }

        // The paywall is embedded in paywall_container, and the success block records whether a
        // content blocker is active. That flag is what blocks section and digital paper clicks.
        viewModel.editionLiveData
            .onMarketingResult(
                this,
                isEditionScope = true,
                payWallBehavior = PayWallBehavior.ofEmbeddedViewId(R.id.paywall_container),
                composeView = findViewById(R.id.bottom_snack_bar),
            ) {
                showEdition(it)
                editionBindingModel.showingPaywall = viewModel.editionLiveData.hasContentBlocker()
            }
    }

    // region Callbacks

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // Only the load-error dialog reacts: it starts the supplied intent, if any, and closes
        // this screen.
        if (dialogId == 1) {
            action?.let { startActivity(it) }
            this.finish()
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // Id 1 is the load-error dialog; every other id is handled as an update dialog and needs
        // the last update state.
        if (dialogId == 1) {
            viewModel.reloadEdition()
        } else {
            val editionArchiveItem: EditionArchiveItem
            // If the last state is neither update kind there is no edition to load, so the press
            // is dropped.
            when (val result = updatesViewModel.viewState.lastResult()) {
                is EditionUpdateState.EditionUpdateAvailable -> {
                    editionArchiveItem = result.edition
                }

                is EditionUpdateState.NewEditionAvailable -> {
                    editionArchiveItem = result.edition
                }

                else -> return
            }
            // Only the two update dialog ids reload; any other id falls through with no effect.
            when (dialogId) {
                NEW_EDITION_DIALOG_ID,
                EDITION_UPDATED_DIALOG_ID -> {
                    refreshAndLoadEdition(editionArchiveItem)
                }
            }
        }
    }

    // endregion

    // region Dialog Factory

    private fun showNewEditionAvailableAlert() {
        // The resolver is given canRetry true and this dialog id, so the buttons return through
        // the callbacks above with NEW_EDITION_DIALOG_ID.
        ViewModelError.dialogResolverForActivity(
            activity = this,
            message = getString(R.string.EditionViewer_newEditionAvailableAlert_message),
            title = getString(R.string.EditionViewer_newEditionAvailableAlert_title),
            positiveAction = getString(android.R.string.ok),
            negativeAction = getString(R.string.Loader_error_close),
            canRetry = true,
        )
            .resolveError(NEW_EDITION_DIALOG_ID)
    }

    private fun showEditionUpdatedAvailableAlert() {
        ViewModelError.dialogResolverForActivity(
            activity = this,
            message = getString(R.string.EditionViewer_reloadEditionUpdatedAlert_message),
            title = getString(R.string.EditionViewer_reloadEditionUpdatedAlert_title),
            positiveAction = getString(android.R.string.ok),
            negativeAction = getString(R.string.Loader_error_close),
            canRetry = true,
        )
            .resolveError(EDITION_UPDATED_DIALOG_ID)
    }

    // endregion

    // region Screen Content Logic

    private fun showEdition(newEdition: Edition) {
        internalShowEdition(newEdition)
    }

    /**
     * Assigning edition also updates the binding model through its setter; the pager then gets a
     * fresh swipe-effect refresh for the new content.
     */
    private fun internalShowEdition(newEdition: Edition) {
        edition = newEdition
        editionBindingModel.editionWithCurrentPage = editionWithCurrentPage

        swipeEffectHandler.refresh(bindingModel.gridList)
    }

    private fun onMenuButtonClicked() {
        startActivity(EditionServiceMenuActivity.getIntent(this, editionWithCurrentPage.editionArchiveItem.id))
    }

    /**
     * The current update is marked handled before leaving. Loading is then routed through
     * TabletIntermediateLoadActivity with an Edition deeplink, and this instance finishes.
     */
    private fun refreshAndLoadEdition(editionArchiveItem: EditionArchiveItem) {
        val intent = DeeplinkLocation.createIntentWithDeeplink(this,
            targetActivity = TabletIntermediateLoadActivity::class,
            deeplink = Deeplink.Edition(null, editionArchiveItem = editionArchiveItem))
        updatesViewModel.markHandled()
        startActivity(intent)
        finish()
    }

    // endregion

    // region View Pager

    private fun initViewPager() {
        // The page transformer is registered both on the pager and as a swipe effect, so
        // programmatic scrolls animate it too.
        if (!attachedToPager) {
            attachedToPager = true

            // init pager effects
            pageTransformer = EditionPageTransformer()
            bindingModel.gridList.setPageTransformer(false, pageTransformer)
            swipeEffectHandler.addEffect(pageTransformer)

            bindingModel.gridList.addOnPageChangeListener(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initViewPager so the pager no longer calls back into a
        // destroyed activity.
        bindingModel.gridList.removeOnPageChangeListener(this)
    }

    private fun trackScreenInfo(editionWithCurrentPage: EditionWithCurrentPage) {
        analyticsDispatcher.newEditionPageShownEvent(
            editionWithCurrentPage.activePage, editionWithCurrentPage.editionArchiveItem.issueDate
        )
    }

    /**
     * Sections are compared by identity. Moving from page 4 to 5 inside one section sends only the
     * swipe and screen events, while crossing into another section also sends a section event with
     * its title.
     */
    private fun trackPageAnalytics(previousPage: Int, page: Int) {
        val oldSection = edition?.getSectionByPageIndex(previousPage)
        val newSection = edition?.getSectionByPageIndex(page)

        if (oldSection !== newSection && newSection != null) {
            analyticsDispatcher.newSectionClickEvent(newSection.title)
        }

        analyticsDispatcher.newSwipePageEvent(
            previousPage, page
        )
        // Runs after activePage has been updated, so the screen event reports the new page.
        trackScreenInfo(editionWithCurrentPage)
    }

    /**
     * Section and digital paper clicks do nothing while the paywall is shown; the menu stays
     * available.
     */
    inner class EditionCallbacksImpl : EditionCallbacks {
        private val activity: EditionViewerActivity = this@EditionViewerActivity
        override fun onSectionClicked(section: Section) {
            if (editionBindingModel.showingPaywall.not()) {
                scrollToItem(section)
            }
        }

        override fun onMenuClicked() {
            onMenuButtonClicked()
        }

        override fun onDigitalPaperClicked() {
            if (editionBindingModel.showingPaywall.not()) {
                viewModel.onCnvClick(editionWithCurrentPage.editionArchiveItem)
            }
        }

        /**
         * A new adapter is created for each edition, sharing the cache folder and the startup
         * measurement id.
         */
        override fun createPagerAdapter(edition: Edition, cachePath: String): TeaserPagerAdapter {
            return TeaserPagerAdapter(
                context = activity,
                edition = edition,
                localBaseFolderPath = cachePath,
                measurementId = measurementId
            )
        }
    }

    /**
     * Once attached, the pager jumps to the first section, which is page 0, but only if an edition
     * has already loaded.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        edition ?: return
        edition?.sections?.firstOrNull()?.let {
            scrollToItem(it)
        }
    }

    /**
     * The target page equals the page count of all earlier sections. With sections of 3, 2 and 4
     * pages, the third section starts at page 5. A section not in the list gives indexOf -1, so no
     * sections are summed and the result is page 0; sections with null pages count as 0.
     */
    private fun scrollToItem(section: Section) {
        edition ?: return
        val index = edition?.sections?.indexOf(section) ?: 0
        val item = (edition?.sections?.filterIndexed { sectionIndex, _ -> sectionIndex < index }
            ?.sumBy { it.pages?.size ?: 0 }) ?: 0
        scrollToItem(item)
    }

    /**
     * The pager jumps without its own smooth scroll, while a 300 ms animator feeds the fraction
     * from the old to the new index into the swipe effects. Because the page changes,
     * onPageSelected fires and page analytics are tracked.
     */
    private fun scrollToItem(index: Int) {
        val oldIndex = bindingModel.gridList.currentItem
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { swipeEffectHandler.onAnimatedScroll(oldIndex, index, it.animatedFraction) }
        }
        animator?.start()
        bindingModel.gridList.setCurrentItem(index, false)
        editionBindingModel.setCurrentItem(index)
    }

    // endregion

    override fun onPageScrollStateChanged(state: Int) {
        // No-op, override not needed for this screen
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No-op, override not needed for this screen
    }

    companion object {
        /**
         * These ids are distinct from 1, the load-error dialog id, so the positive-button handler
         * can tell the dialogs apart.
         */
        private const val NEW_EDITION_DIALOG_ID = 2
        private const val EDITION_UPDATED_DIALOG_ID = 3

        /**
         * The target is set by an explicit package name and class name. Casting to Parcelable
         * selects the Parcelable putExtra overload for the edition with its page.
         */
        fun createIntent(editionWithCurrentPage: EditionWithCurrentPage): Intent {
            val args = Intent().apply {
                component = ComponentName("be.pellatix.android.news.mobilevk", EditionViewerActivity::class.java.name)
            }
            args.putExtra("EDITION_WITH_CURRENT_PAGE_KEY", editionWithCurrentPage as Parcelable)
            return args
        }

        /**
         * Returns the id of a newly started startup measurement, or null, which is then passed to
         * the pager adapters.
         */
        private fun startMeasuring(): Int? = MeasurementSingleton.startStartupMeasurement()
    }
}
