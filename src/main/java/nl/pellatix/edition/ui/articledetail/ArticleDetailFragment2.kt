/*
 * Loads an article through ArticleDetailViewModel and shows it in the ArticleDetail React
 * component, with a progress indicator, an error view and paywall handling around it. onCreate
 * builds the props, starts the fetch when route arguments exist and registers the error handler.
 * onCreateView registers the result handler, and onViewCreated starts React. Each successful
 * result is stored in articleData, whose setter pushes changed content to React, then sets up the
 * toolbar of a view pager host and may send open-tracking events. A flag recording whether a load
 * has already succeeded survives recreation and decides how a later error is shown.
 */
package nl.pellatix.edition.ui.articledetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ReactNativeHostFactory
import nl.pellatix.edition.databinding.FragmentArticleDetailBinding
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.getInstance
import nl.pellatix.edition.domain.articledetail.ArticleResource
import nl.pellatix.edition.domain.eom.ArticleDetailDataUI
import nl.pellatix.edition.repositories.article.RetrievedArticle
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.handlerOf
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior
import nl.pellatix.edition.ui.marketingposition.onMarketingResult
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.edition.viewmodel.ArticleDetailViewModel
import nl.pellatix.edition.viewmodel.ErrorDisplayInformation
import nl.pellatix.edition.viewmodel.PrivacyConsentViewModel

@AndroidEntryPoint(Fragment::class)
class ArticleDetailFragment2 : Hilt_ArticleDetailFragment2(), ErrorHandlerDialogCallbacks {
    private lateinit var binding: FragmentArticleDetailBinding
    private val viewModel: ArticleDetailViewModel by viewModels()
    // Resolved lazily: the activity is not yet attached while the fragment is constructed
    private val isEditionScope by lazy { activity?.intent?.hasExtra("parent_edition_id") }
    /**
     * Null unless the host activity's intent carries the parent edition extra. It is passed to the
     * fetch along with the route arguments.
     */
    private val parentEditionId by lazy { if (isEditionScope == true) activity?.intent?.getStringExtra("parent_edition_id") else null }
    private var lastArticleId: String? = null
    private var initialAppProps: Bundle? = null

    /**
     * Saved in onSaveInstanceState and restored in onCreate. While false, errors use the inline
     * error screen; once true, they go to a dialog handler.
     */
    private var loadedAtLeastOnce: Boolean = false
    /**
     * Set in onAttach only when the host is the view pager activity. Otherwise it stays null and
     * no toolbar set-up happens.
     */
    private var listener: ArticleDetailReactViewPagerListener? = null

    /**
     * Read from the arguments on first access. It is null when the fragment has no such argument,
     * which also leaves the route arguments null so no fetch starts.
     */
    val articleDetailDataUI: ArticleDetailDataUI? by lazy {
        arguments?.getParcelable(ARG_ARTICLE_DATA_KEY)
    }

    private val articleDetailRouteArguments: ArticleDetailRouteArguments? by lazy {
        articleDetailDataUI?.articleDetailRouteArguments
    }

    private val privacyConsentViewModel: PrivacyConsentViewModel by viewModels()

    /**
     * False when the flag or the arguments are missing. Only a true value enables open tracking in
     * onArticleResult.
     */
    private val isOpeningTeaser by lazy {
        this.arguments?.getBoolean(ARG_OPENING_TEASER) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialAppProps =
            Bundle(arguments?.getBundle(ARG_APP_PROPS)!!).apply {
                // articleData is normally still null here, so React first gets no article.
                // onArticleResult supplies it later through the setter.
                putString("article", articleData?.articleData)
                putString("theme", if (isDarkModeEnabled()) "dark" else "light")
                putString("appVersion", "5.84.0")
            }
        if (savedInstanceState != null) {
            loadedAtLeastOnce = savedInstanceState.getBoolean(KEY_LOADED_BEFORE)
        }

        // Without route arguments nothing is fetched, so neither handler fires and the progress
        // indicator stays visible. The block passed to the fetch creates a privacy consent client
        // for the activity and waits until its SDK is ready.
        articleDetailRouteArguments?.let {
            viewModel.fetchArticle(it, parentEditionId) {
                val client = privacyConsentViewModel.createClientForActivity(requireActivity())
                client.awaitSdkReady()
            }
        }

        // Registered with this fragment. With handlePaywallFailedResults set to null, errors are
        // passed to onArticleError.
        viewModel.articleData.onErrorCustom(this, handlePaywallFailedResults = null, ::onArticleError)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read straight from the intent rather than through the lazy field; true only when the
        // parent edition extra exists.
        val isEditionScope = activity?.intent?.hasExtra("parent_edition_id") == true
        binding = FragmentArticleDetailBinding.inflate(inflater)
        binding.progress.visibility = View.VISIBLE

        // Successful results go to onArticleResult. The paywall opens an external activity for a
        // result with request code 1001.
        viewModel.articleData.onMarketingResult(
            activity = activity as AppCompatActivity,
            isEditionScope = isEditionScope,
            payWallBehavior = PayWallBehavior.ofExternalActivity(requireActivity(), null) {
                startActivityForResult(it, 1001)
            },
            handler = this::onArticleResult,
            composeView = null,
        )
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LOADED_BEFORE, loadedAtLeastOnce)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val reactNativeHost =
            ReactNativeHostFactory.getInstance(requireActivity())
        val reactNativeInstanceManager = reactNativeHost.reactNativeInstanceManager

        binding.articleDetailRootview.rootViewGroup?.id = View.NO_ID
        binding.articleDetailRootview.startReactApplication(
            reactNativeInstanceManager,
            "ArticleDetail",
            initialAppProps,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? ArticleDetailSDKViewPagerActivity
    }

    override fun onDestroyView() {
        binding.articleDetailRootview.unmountReactApplication()
        super.onDestroyView()
    }

    private fun onArticleResult(
        article: ArticleDetailViewModel.RetrievedArticleWithInfo,
    ) {
        // Hides the progress indicator, then assigns articleData, which updates React only if the
        // article id changed. The toolbar, the loaded flag and tracking follow.
        binding.progress.visibility = View.GONE

        articleData = article.retrievedArticle
        listener?.initToolbarWithData(article.retrievedArticle, articleDetailDataUI?.teaserId)
        Tolbaaken.d { "Handle loaded article" }
        loadedAtLeastOnce = true

        val articleTrackingData = article.retrievedArticle.articleTrackingData
        val articleTitle = article.retrievedArticle.articleTitle

        // Tracking runs only when route arguments exist and the fragment was opened as the teaser.
        // The same tracking data goes to the view model's open event, cast to Map<String, Any>,
        // and to the external analytics event.
        articleDetailRouteArguments?.let { articleDetailRouteArguments ->
            if (isOpeningTeaser) {
                viewModel.trackEomArticleOpen(
                    articleTitle = articleTitle,
                    articleTrackingData = articleTrackingData,
                    trackingData = articleDetailRouteArguments.trackingData as Map<String, Any>
                )

                viewModel.newExternalAnalyticsEvent(articleDetailRouteArguments.trackingData)
            }
        }
    }

    private fun onArticleError(error: ErrorDisplayInformation) {
        Tolbaaken.d { "onArticleError: $error" }

        binding.errorView.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE

        // A failure before any successful load shows the themed error screen with the load-error
        // title and the error's default message. A failure after a successful load is resolved
        // through the error's dialog handler instead.
        if (!loadedAtLeastOnce) {
            binding.errorView.setThemedContent {
                ArticleDetailScreens.ArticleDetailError(
                    ArticleResource.ArticleStringRes.ERROR_LOAD_ERROR.get(requireContext()),
                    error.getDefaultMessage(requireContext()).toString(),
                )
            }
        } else {
            error.viewModelError.handlerOf(this).resolveError(DIALOG_REQUEST_CODE_ARTICLE_HANDLER)
        }
    }

    /**
     * Starts the intent supplied with the dialog's negative action, if there is one; the dialog id
     * is not used.
     */
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        action?.let { startActivity(it) }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) = Unit

    var articleData: RetrievedArticle? = null
        set(value) {
            if (value.isNewArticleData) {
                field = value
                onAppPropsUpdated()
            } else {
                Tolbaaken.d { "Article is the same, assuming no change" }
            }
        }

    /**
     * Records the new id on every call and returns whether it differed from the previous one. With
     * last id "a", an article with id "a" gives false and React's props stay as they are, while id
     * "b" gives true. A null article counts as id null.
     */
    private val RetrievedArticle?.isNewArticleData
        get() =
            this?.articleId.let { newId ->
                (lastArticleId != newId).also {
                    lastArticleId = newId
                }
            }

    private fun onAppPropsUpdated() {
        initialAppProps?.putString("article", articleData?.articleData)
        binding.articleDetailRootview.setAppProperties(initialAppProps)
    }

    companion object {
        // Bundle Args
        private const val ARG_APP_PROPS = "appProps"
        private const val ARG_ARTICLE_DATA_KEY = "article_data_key"
        private const val ARG_OPENING_TEASER = "opening-teaser"

        // Fragment call id's
        private const val DIALOG_REQUEST_CODE_ARTICLE_HANDLER = 1

        private const val KEY_LOADED_BEFORE = "loadedAtLeastOnce"

        /**
         * Builds props from the route arguments' storage path prefix plus the ad and plus-label
         * flags, and stores them with the article data and the teaser flag. onCreate needs the
         * props bundle, and the lazy fields read the rest.
         */
        fun articleInstance(
            context: Context,
            showAds: Boolean,
            showPlusLabel: Boolean,
            articleDetailDataUI: ArticleDetailDataUI,
            openingTeaser: Boolean,
        ): ArticleDetailFragment2 {
            val props =
                context.createArticleDetailProps(
                    articleDetailDataUI.articleDetailRouteArguments.storagePathPrefix,
                ).apply {
                    putBoolean("showAds", showAds)
                    putBoolean("showPlusLabel", showPlusLabel)
                }

            return ArticleDetailFragment2().apply {
                arguments = bundleOf(
                    ARG_APP_PROPS to props,
                    ARG_ARTICLE_DATA_KEY to articleDetailDataUI,
                    ARG_OPENING_TEASER to openingTeaser,
                )
            }
        }
    }
}
