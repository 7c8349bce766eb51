package nl.pellatix.edition.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.ReactRootView
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import dagger.hilt.android.AndroidEntryPoint
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId as AmaliaGameId
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.pellatix.common.extensions.closeKeyboard
import nl.pellatix.common.extensions.isKeyboardVisible
import nl.pellatix.edition.databinding.ActivityLiveContainerBinding
import nl.pellatix.edition.entertainment.deeplink.GameDeeplinkHelper
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.setPushSettingsLocation
import nl.pellatix.edition.repositories.FeedType
import nl.pellatix.edition.ui.components.bottomnav.BottomBarDestinationType
import nl.pellatix.edition.ui.components.bottomnav.setupBottomBar
import nl.pellatix.edition.ui.dossier.DossierFragment
import nl.pellatix.edition.ui.eom.SlimEditionFragment
import nl.pellatix.edition.ui.feed.FeedFragment
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.livefeed.ArticlesFeedFragment
import nl.pellatix.edition.ui.livefeed.TodayArticlesFeedFragment
import nl.pellatix.edition.ui.livefeed.TrackingScopeCallback
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity
import nl.pellatix.edition.ui.pushsettings.PushSettingsActivity
import nl.pellatix.edition.ui.searchcompose.ComposeSearchFragment
import nl.pellatix.edition.ui.sections.SectionsFragment
import nl.pellatix.edition.ui.shared.reactcomponent.util.BusyMeasuring
import nl.pellatix.edition.ui.webview.DPGWebViewFragment
import nl.pellatix.edition.lorrovia.LorroviaUtils
import nl.pellatix.edition.viewmodel.LiveContainerViewModel
import unnamed.newBottomNavClickEvent

@AndroidEntryPoint(BasePushAwareMainActivity::class)
class PhoneMainActivity : Hilt_PhoneMainActivity(), FeedReactNativeCallbacks, DeeplinkLocation {
    private lateinit var binding: ActivityLiveContainerBinding
    private var reactRootView: ReactRootView? = null
    private val viewModel: LiveContainerViewModel by viewModels()

    // Hides the bottom bar while the soft keyboard is shown
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // This runs on every layout pass of the root view, so the bar follows each keyboard show
        // and hide.
        binding.bottomBar.visibility = if (this@PhoneMainActivity.isKeyboardVisible()) View.GONE else View.VISIBLE
    }
    private fun openGameFromIntent(intent: Intent) {
        // The home tab is selected before the game overlay is started on top of it.
        openHome()
        // API levels above 33 use the typed lookup. Lower levels use the deprecated untyped
        // lookup, whose safe cast yields null for a missing or differently typed extra.
        val id = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("game_id", AmaliaGameId::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("game_id") as? AmaliaGameId
        }
        val params = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("game_params", HashMap::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("game_params") as? HashMap<*, *>
        })
            ?: HashMap<String, Any>()
        val gameOverlayIntent = GameDeeplinkHelper.createGameOverlayIntent(this, id?.let { if (it is AmaliaGameId.Genre) MCDPGGameOverlayId.Genre(it.id) else MCDPGGameOverlayId.Game((it as AmaliaGameId.Game).id) }, @Suppress("UNCHECKED_CAST") (params as Map<String, String>), viewModel.getUserId())
        // A null intent from the helper means no overlay is started.
        gameOverlayIntent?.let {
            startActivity(it)
        }
    }

    override fun performDeeplinkAction(action: String, intent: Intent) {
        when {
            Deeplink.StaticDeeplink.Home matchesAction action -> openHome()
            Deeplink.StaticDeeplink.Login matchesAction action -> openLogin()
            Deeplink.StaticDeeplink.Push matchesAction action -> openPush()
            Deeplink.Dossier matchesAction action -> openDossierFromIntent(intent)
            Deeplink.Edition matchesAction action -> openEomFromIntent(intent)
            Deeplink.Game matchesAction action -> openGameFromIntent(intent)

            else -> {
                // Unknown actions are logged at debug level only when a logger is set, and no
                // navigation takes place.
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(
                        logger,
                        null,
                        "Intent action does not have a matching handler in PhoneMainActivity",
                        null,
                        TolbaakenLogLevel.Debug
                    )
                }
            }
        }
    }

    private fun openFragment(fragment: Fragment?) {
        (0 until supportFragmentManager.backStackEntryCount).forEach { _ ->
            supportFragmentManager.popBackStack()
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.live_article_feed_container)
        // Tapping the tab of the feed already on screen scrolls it to the top instead of replacing
        // it with an equal fragment.
        if (fragment is ArticlesFeedFragment && currentFragment is ArticlesFeedFragment && fragment.isEqual(currentFragment)) {
            scrollToTop()
        } else {

            val state = lifecycle.currentState
            // Lifecycle.State.DESTROYED is the only state below INITIALIZED, so the transaction is
            // skipped and logged only for a destroyed activity.
            if (!state.isAtLeast(Lifecycle.State.INITIALIZED)) {
                val exception = IllegalStateException("Can't run fragment-transaction, because not started. State: '$state'")
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(logger, null, Unit, exception, TolbaakenLogLevel.Error)
                }
            } else {
                if (fragment != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.live_article_feed_container, fragment)
                        .commit()
                }
            }
        }
    }

    override fun getReactRootView(): ReactRootView? {
        return reactRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorroviaUtils.updateFragmentManager(this)
        binding = ActivityLiveContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        BusyMeasuring.busyMeasuringInst.measuringStateChanged(true)
        // This add is committed before any deeplink replace, so a deeplink fragment ends up on top
        // of the first tab's fragment.
        initFragmentAdapter(savedInstanceState)

        // Only a fresh start adds the first tab's fragment and acts on the launch intent. After
        // recreation the fragment manager restores the fragments, and onRestoreInstanceState sets
        // up the bottom bar.
        if (savedInstanceState == null) {
            handleNavigationFromIntent()
        }

        viewModel.markOnboardingComplete()
    }

    private fun handleNavigationFromIntent() {
        // Position 0 is selected before the deeplink runs, so a deeplink that picks another tab
        // overrides it.
        initBottomBar()
        if (intent?.action != null) {
            performDeeplinkAction(intent!!.action!!, intent!!)
        }
    }

    private fun openHome() {
        // indexOf gives -1 when Edition is absent, so position 0 is selected unless Edition is
        // already the first item. Only the tab selection changes here, not the fragment.
        if (viewModel.getItems().indexOf(BottomBarDestinationType.Edition) != 0) {
            viewModel.selectBottomTabBarByPosition(0)
        }
    }

    private fun openPush() {
        val intent = Intent(this@PhoneMainActivity, PushSettingsActivity::class.java)
        intent.setPushSettingsLocation(PushSettingsLocation.Deeplink)
        startActivity(intent)
    }

    private fun openLogin() {
        // A user who is already logged in gets no login screen.
        if (viewModel.isUserLoggedIn()) return
        startActivity(OnboardingLoginInformationActivity.createIntent(this, false, null, LoginMedium.OTHER))
    }

    private fun openEomFromIntent(intent: Intent) {
        viewModel.selectBottomTabBarByClass(SlimEditionFragment::class)

        val editionId = intent.getStringExtra("edition_id")
        val currentFragment = supportFragmentManager.findFragmentById(R.id.live_article_feed_container) as? SlimEditionFragment

        // An open edition screen gets the new edition_id handed to it. A new SlimEditionFragment
        // replaces the container when there is no open edition screen or no id.
        currentFragment?.let { frag ->
            editionId?.let { frag.onOpenedFromIntent(it) } ?: showNewEomFragment(editionId)
        } ?: showNewEomFragment(editionId)
    }

    private fun openDossierFromIntent(intent: Intent) {
        viewModel.selectBottomTabBarByClass(TodayArticlesFeedFragment::class)

        // Without a dossier_id only the tab selection changes.
        intent.extras?.getString("dossier_id")
            ?.let { showNewDossierFragment(DossierFragment.createArgs(it, null)) }
    }

    private fun showNewDossierFragment(args: Bundle?) {
        val dossierFragment = DossierFragment()
        dossierFragment.arguments = args
        supportFragmentManager.beginTransaction()
            .replace(R.id.live_article_feed_container, dossierFragment).commit()
    }

    private fun showNewEomFragment(editionId: String?) {
        val eomFragment = SlimEditionFragment()
        eomFragment.arguments = SlimEditionFragment.createInstanceArgs(editionId)
        supportFragmentManager.beginTransaction()
            .replace(R.id.live_article_feed_container, eomFragment).commit()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        initBottomBar()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // The intent is replaced so that openedFromDossierDeeplink reads the newest intent. Only
        // edition deeplinks are handled here.
        intent = newIntent
        intent.action?.let {
            val action = it
            when {
                Deeplink.Edition matchesAction action -> openEomFromIntent(intent)
            }
        }
    }

    private fun initFragmentAdapter(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {

            viewModel.getItems().firstOrNull()?.let {
                val fragment = getDestinationFragmentFromSectionType(it)
                supportFragmentManager.beginTransaction().add(R.id.live_article_feed_container, fragment).commit()
            }
        }
    }

    private fun initBottomBar() {
        viewModel.selectBottomTabBarByPosition(0)

        val bottomBar: ComposeView = binding.bottomBar
        bottomBar.setupBottomBar { pos, bottomBarDestinationType -> onBottomBarItemClicked(pos, bottomBarDestinationType) }
    }

    internal fun onBottomBarItemClicked(pos: Int, bottomBarDestinationType: BottomBarDestinationType) {
        viewModel.selectBottomTabBarByPosition(pos)

        openFragment(getDestinationFragmentFromSectionType(bottomBarDestinationType))
        analyticsDispatcher.newBottomNavClickEvent(viewModel.getStringFromSectionType(bottomBarDestinationType))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up pops the back stack when it holds an entry. Otherwise the default handling runs.
        if (item.itemId == android.R.id.home && supportFragmentManager.popBackStackImmediate()) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        closeKeyboard()
        when {
            // A screen opened from a dossier deeplink goes back to the parent activity rather than
            // to this activity's own back stack.
            openedFromDossierDeeplink() -> {
                startActivity(NavUtils.getParentActivityIntent(this))
                finish()
            }
            shouldPopFragment() -> {
                // After the pop, the fragment now in the container gets its tracking scope set
                // again.
                supportFragmentManager.popBackStackImmediate()
                (supportFragmentManager.findFragmentById(R.id.live_article_feed_container) as? TrackingScopeCallback)?.setTrackingScope()
            }
            else -> finish()
        }

    }

    /**
     * isNativeFeedV1 chooses between FeedFragment and the older feed fragments for the feed tabs.
     * The tracking calls fire each time a destination fragment is created, including the first
     * tab's fragment at start.
     */
    private fun getDestinationFragmentFromSectionType(bottomBarDestinationType: BottomBarDestinationType): Fragment = viewModel.isNativeFeedV1().let { nativeFeedV1 ->
            when (bottomBarDestinationType) {
        BottomBarDestinationType.Today -> {
            viewModel.trackHomeFeedOpen()
            if (nativeFeedV1) FeedFragment.newInstance(FeedType.Today) else TodayArticlesFeedFragment.newInstance()
        }
        BottomBarDestinationType.Popular -> {
            viewModel.trackOpenNetBinnenOpen()
            if (nativeFeedV1) FeedFragment.newInstance(FeedType.Popular) else ArticlesFeedFragment.newPopularArticlesInstance(
                this
            )
        }
        BottomBarDestinationType.JustIn -> {
            viewModel.trackOpenNetBinnenOpen()
            if (nativeFeedV1) FeedFragment.newInstance(FeedType.JustIn) else ArticlesFeedFragment.newJustInArticlesInstance(
                this
            )
        }
        BottomBarDestinationType.TvGuide -> {
            viewModel.trackOpenNetBinnenOpen()
            if (nativeFeedV1) FeedFragment.newInstance(FeedType.TvGuide) else ArticlesFeedFragment.newTvGuideArticlesInstance(
                this
            )
        }
        BottomBarDestinationType.Search -> {
            ComposeSearchFragment()
        }
        BottomBarDestinationType.WebView -> {
            val webViewUrl = resources.getString(R.string.tabbar_webview_url)
            DPGWebViewFragment.newInstance(webViewUrl)
        }
        BottomBarDestinationType.Sections -> {
            SectionsFragment()
        }
        BottomBarDestinationType.Edition ->
            SlimEditionFragment().also {
                it.arguments = SlimEditionFragment.createInstanceArgs()
            }
    }}

    private fun openedFromDossierDeeplink(): Boolean {
        return intent.extras?.getString("dossier_id") != null
    }

    private fun shouldPopFragment(): Boolean {
        return supportFragmentManager.backStackEntryCount >= 1
    }

    private fun scrollToTop() {
        val fragment = supportFragmentManager.findFragmentById(R.id.live_article_feed_container)
        if (fragment is Scrollable) {
            fragment.scrollToTop()
        }
    }

    override fun onPullToRefresh(successCallback: () -> Unit, errorCallback: (error: Throwable) -> Unit) {
        supportFragmentManager.findFragmentById(R.id.live_article_feed_container).let {
            // With no fragment, or one attached to another activity, the caller is told the
            // refresh succeeded without any refresh taking place.
            if (it?.activity != this) {
                successCallback()
            } else {
                (it as? FeedReactNativeCallbacks)?.onPullToRefresh(successCallback, errorCallback)
            }
        }
    }

    override fun onLoadMoreClicked(id: String, url: String) {
        supportFragmentManager.findFragmentById(R.id.live_article_feed_container).let {
            // Load-more is forwarded only to a fragment attached to this activity and implementing
            // FeedReactNativeCallbacks. Otherwise it is dropped.
            if (it?.activity == this) {
                (it as? FeedReactNativeCallbacks)?.onLoadMoreClicked(id, url)
            }
        }
    }
}
