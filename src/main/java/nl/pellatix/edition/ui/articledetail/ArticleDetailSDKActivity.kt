/*
 * Loads one article through ArticleDetailViewModel and shows it in a single fragment container:
 * first a loading fragment, then the article fragment or, if the first load fails, an error
 * fragment. onCreate starts the fetch, routes results to onArticleResult and errors to
 * onArticleError, then builds the layout. Results fire analytics, rebuild the toolbar and either
 * refresh the existing article fragment or create one, which gets its data when it attaches. The
 * loadedAtLeastOnce flag picks how errors are shown and is kept across recreation through the
 * saved instance state.
 */
package nl.pellatix.edition.ui.articledetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import nl.garnolin.mcdpg.amalia.miniplayer.ui.android.MCDPGMiniplayerHostView
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.integration.AdvertisementHandler
import nl.pellatix.edition.repositories.article.RetrievedArticle
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.handlerOf
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior
import nl.pellatix.edition.ui.marketingposition.onMarketingResult
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.viewmodel.ArticleDetailViewModel
import nl.pellatix.edition.viewmodel.ErrorDisplayInformation
import nl.pellatix.edition.viewmodel.PrivacyConsentViewModel
import unnamed.newArticleShareClickEvent
import unnamed.newArticleViewEvent
import unnamed.newExternalAnalyticsEvent

/**
 * Shows a single article: a loading screen while it is fetched, then the article
 * fragment, or an error fragment when the first load fails.
 */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class ArticleDetailSDKActivity : Hilt_ArticleDetailSDKActivity(), ErrorHandlerDialogCallbacks {

    /**
     * Set by Hilt injection; read by the analytics calls in onArticleResult and onShareClicked.
     */
    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    /**
     * Becomes true on the first successful result and never goes back to false; restored in
     * onCreate from the saved state.
     */
    private var loadedAtLeastOnce = false
    private val privacyConsentViewModel by viewModels<PrivacyConsentViewModel>()

    // Some overrides and their default values for the ArticleActivity here
    open val showAds: Boolean = true
    /**
     * Both flags are read only when showArticleFragment builds the fragment, so an existing
     * fragment does not see later changes.
     */
    open val showPlusLabel: Boolean = true

    /**
     * Read from the intent on first use; a missing extra falls back to
     * ArticleDetailRouteArguments.fromError with a diagnostic message instead of failing.
     */
    private val routeArguments: ArticleDetailRouteArguments by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<ArticleDetailRouteArguments>("article_detail_route_arguments_key")
            ?: ArticleDetailRouteArguments.fromError(
                "RN logging: getViewModel ArticleDetailSDKActivity ${javaClass.simpleName} routeArguments is null"
            )
    }

    /**
     * Scoped to the activity by viewModels, so articleData and its last result outlive a
     * configuration change.
     */
    private val viewModel by viewModels<ArticleDetailViewModel>()

    internal fun onArticleError(errorDisplayInformation: ErrorDisplayInformation) {
        Tolbaaken.d { "onArticleError: $errorDisplayInformation" }
        // Before any success the error fragment replaces whatever fills the container, normally
        // the loading fragment; a later error keeps the article on screen.
        if (!loadedAtLeastOnce) {
            val message = errorDisplayInformation.getDefaultMessage(this).toString()
            val fragment = ArticleDetailErrorFragment.createInstance(message)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.article_detail_fragment_container,
                    fragment,
                    "article_detail_error"
                )
                .commit()
        } else {
            // The handler is built with this activity, which also implements the dialog callbacks
            // below.
            handlerOf(errorDisplayInformation.viewModelError, this)
                .resolveError(1)
        }
    }

    /**
     * Runs for every successful result, so a reload repeats analytics, toolbar setup and the
     * fragment update.
     */
    internal fun onArticleResult(retrievedArticleWithWall: ArticleDetailViewModel.RetrievedArticleWithInfo) {
        val retrievedArticle = retrievedArticleWithWall.retrievedArticle
        Tolbaaken.d { "Handle loaded article" }
        loadedAtLeastOnce = true
        val trackingData = retrievedArticle.articleTrackingData
        val articleTitle = retrievedArticle.articleTitle
        // A new id is made per result and stored in AdvertisementHandler so showArticleFragment
        // reads the same value the view event used.
        val pageViewId = UUID.randomUUID().toString()
        AdvertisementHandler.pageViewId = pageViewId
        analyticsDispatcher.newExternalAnalyticsEvent(routeArguments.trackingData)
        analyticsDispatcher.newArticleViewEvent(
            articleTitle,
            trackingData,
            routeArguments.trackingData,
            AdvertisementHandler.pageViewId
        )
        // On the first result this is null, because the loading fragment uses a different tag, so
        // a new article fragment is created; later results only swap its data.
        val currentFragment =
            supportFragmentManager.findFragmentByTag("article_detail") as? ArticleDetailFragment

        initToolbarWithData(retrievedArticle)

        if (currentFragment != null) {
            Tolbaaken.d { "Handle loaded article update current" }
            currentFragment.articleData = retrievedArticle
        } else {
            showArticleFragment()
        }
    }

    /**
     * showArticleFragment passes no article, so a newly attached ArticleDetailFragment, including
     * one restored after recreation, gets the latest result here.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        Tolbaaken.d { "Attaching fragment" }

        if (fragment is ArticleDetailFragment) {
            Tolbaaken.d { "Attaching fragment, update with data" }
            updateArticleFragmentWithData(fragment)
        }
    }

    /**
     * Re-applies the latest result each time the activity resumes, so the fragment shows the view
     * model's newest article.
     */
    override fun onResume() {
        super.onResume()
        Tolbaaken.d { "onResume" }
        val fragment =
            supportFragmentManager.findFragmentByTag("article_detail") as? ArticleDetailFragment
        fragment?.let {
            updateArticleFragmentWithData(it)
        }
    }

    private fun initToolbarWithData(articleData: RetrievedArticle) {
        // Worked out once per result; the toolbar is rebuilt by the next call to this method.
        val isShareableArticle = viewModel.isSharable(articleData)
        findViewById<ComposeView>(R.id.toolbar)?.setThemedContent {
            val configuration = Toolbars.ToolbarConfiguration.ImageWithBackIcon(
                drawable = R.drawable.logo_large_alternative,
                onBackClicked = {
                    closeArticle()
                },
                extraContent = { toolbarStyle ->
                    if (isShareableArticle) {
                        // The share icon is drawn only for sharable articles and hands the same
                        // article to onShareClicked.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_social_share),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxHeight()
                                .clickable { onShareClicked(articleData) },
                            tint = toolbarStyle.toolbarNavigationIconTintColor,
                        )
                    }
                }
            )
            // A style registered for this activity type (or one of its supertypes) wins over the default style
            val styleKey = Toolbars.customToolbarStyles.keys.firstOrNull {
                // The first key in map order that is this class or one of its supertypes wins;
                // when none matches, the fallback key is not in the map either, so Toolbars.style
                // is used.
                it.java.isAssignableFrom(this@ArticleDetailSDKActivity.javaClass)
            } ?: ArticleDetailSDKActivity::class
            val toolbarStyle = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style
            Toolbars.Toolbar(configuration, Modifier, toolbarStyle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasParentEdition = intent.hasExtra("parent_edition_id")
        val parentEditionId =
            if (hasParentEdition) intent.getStringExtra("parent_edition_id") else null

        // The fetch starts before the observers are registered; the block makes the fetch wait
        // until the privacy consent client reports its SDK ready.
        viewModel.fetchArticle(
            routeArguments,
            parentEditionId
        ) {
            val consentClient = privacyConsentViewModel.createClientForActivity(this)
            consentClient.awaitSdkReady()
        }

        // Restored so an error after recreation still takes the dialog path when an article had
        // already loaded.
        if (savedInstanceState != null) {
            loadedAtLeastOnce = savedInstanceState.getBoolean("loadedAtLeastOnce")
        }

        // Successes go to onArticleResult; the paywall opens an external activity with request
        // code 1001, whose outcome arrives in onActivityResult.
        viewModel.articleData.onMarketingResult(
            this,
            hasParentEdition,
            PayWallBehavior.ofExternalActivity(this, null) {
                @Suppress("DEPRECATION")
                startActivityForResult(it, 1001)
            },
            null,
            ::onArticleResult
        )
        viewModel.articleData.onErrorCustom(this, null, ::onArticleError)

        // The layout must exist before any fragment transaction targets
        // article_detail_fragment_container.
        setContentView(R.layout.activity_article_detail)

        // Only on a fresh start; after recreation the fragment manager restores the previous
        // fragment, and adding the loading fragment would replace it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.article_detail_fragment_container,
                    LoadingFragment(),
                    "article_detail_loading",
                )
                .commit()
        }

        val isTablet = resources.getBoolean(R.bool.isTablet)
        // On tablets the miniplayer gets a fixed width and loses its left constraint, so it is no
        // longer pinned to the left edge.
        if (isTablet) {
            findViewById<MCDPGMiniplayerHostView?>(R.id.miniplayer_host)?.let { miniplayerView ->
                val layoutParams = miniplayerView.layoutParams
                layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.podcast_miniplayer_width)
                miniplayerView.layoutParams = layoutParams
                val constraint = ConstraintSet()
                findViewById<ConstraintLayout?>(R.id.article_detail_constaint_layout)?.let {
                    constraint.clone(it)
                    constraint.clear(R.id.miniplayer_host, ConstraintSet.LEFT)
                    constraint.applyTo(it)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code. Example: -2 closes this activity
        // and starts it again with the same intent, so the article is fetched anew;
        // RESULT_CANCELED closes the article; any other code leaves it open.
        when(resultCode) {
            -2 -> {
                finish()
                startActivity(this.intent)
            }
            Activity.RESULT_CANCELED -> {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the read in onCreate; the key must match on both sides.
        outState.putBoolean("loadedAtLeastOnce", loadedAtLeastOnce)
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // A null action does nothing, so the dialog just closes.
        action?.let {
            startActivity(it)
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
    }

    /**
     * Leaves the fragment unchanged when nothing has loaded yet or the last result holds no
     * article.
     */
    private fun updateArticleFragmentWithData(fragment: ArticleDetailFragment) {
        (viewModel.articleData.lastResult())
        ?.let {
            val detailArticleWithInfo = it.result

            detailArticleWithInfo?.let { articleWithInfo ->
                fragment.articleData = articleWithInfo.retrievedArticle
            }
        }
    }

    /**
     * The article itself is not passed here; it arrives through onAttachFragment once the commit
     * attaches the fragment.
     */
    private fun showArticleFragment() {
        val articleFragment = ArticleDetailFragment.articleInstance(
            this,
            showAds = showAds,
            showPlusLabel = showPlusLabel,
            storagePathPrefix = routeArguments.storagePathPrefix,
            pageViewId = AdvertisementHandler.pageViewId,
        )
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.article_detail_fragment_container,
                articleFragment,
                "article_detail",
            )
            .commit()
    }

    internal fun onShareClicked(articleData: RetrievedArticle) {
        val shareTitle = getString(R.string.ArticleDetail_share_title)
        val defaultShareArticleMessage = getString(R.string.Article_share_default_message)
        val socialShareData = viewModel.getSocialShareData(
            articleData,
            shareTitle,
            defaultShareArticleMessage
        )
        // Without share data nothing happens: no analytics event and no share sheet.
        if (socialShareData != null) {
            analyticsDispatcher.newArticleShareClickEvent(
                shareTitle,
                socialShareData.articleTrackingData
            )
            startActivity(viewModel.createShareIntent(socialShareData, shareTitle))
        }
    }

    /**
     * Used by the toolbar's back action; subclasses may override it to close differently.
     */
    protected open fun closeArticle() {
        finish()
    }

    companion object {
        fun addParentEditionIdToIntent(intent: Intent, parentEditionId: String?) {
            // The extra is added only for a non-null id, so onCreate's hasExtra check tells an
            // article opened from a parent edition apart from one that was not.
            if (parentEditionId != null) {
                intent.putExtra("parent_edition_id", parentEditionId)
            }
        }
    }
}
