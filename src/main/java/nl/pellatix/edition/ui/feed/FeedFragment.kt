/*
 * Shows a news feed (today, a section or a list) as a Compose screen inside a fragment.
 * newInstance packs the feed kind into the arguments, and onCreateView turns them into pushedFeed
 * before it first uses viewModel, so the lazily created FeedViewModel gets the matching setup
 * delegate. Teaser clicks go through feedCallbacks, which report a tracking event to the view
 * model and then route to articles, feeds, URLs, games, podcasts or dossiers. processAdSlots loads
 * ad views into cachedAds. Leaving through a URL or dossier teaser clears those ads and sets
 * shouldRefreshAds, so the next onStart tracks a new screen view.
 */
package nl.pellatix.edition.ui.feed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId
import nl.pellatix.edition.entertainment.deeplink.GameDeeplinkHelper
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.integration.AdvertisementHandler
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.FeedType as NavigationFeedType
import nl.pellatix.edition.navigation.TemptationRouter
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.repositories.FeedType
import nl.pellatix.edition.ui.components.advertising.DefaultAdsContextProvider
import nl.pellatix.edition.ui.compose.HandleGenericErrors
import nl.pellatix.edition.ui.compose.composeView
import nl.pellatix.edition.ui.homefeed.composables.FeedTopBar
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.marketingposition.MarketingPositionDelegate
import nl.pellatix.edition.ui.shared.reactcomponent.route.Route
import nl.pellatix.edition.ui.shared.reactcomponent.route.SwitchBoard
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider
import nl.pellatix.edition.viewmodel.feed.FeedViewModel

/**
 * Hosts the feed screen and owns its view model, its ad cache and the click routing for its
 * teasers.
 */
@AndroidEntryPoint(Fragment::class)
class FeedFragment : Hilt_FeedFragment(), HandleGenericErrors {

    // The current FeedViewModel takes its feed through its assisted factory: the feed pushed by onCreateView.
    private val viewModel: FeedViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<FeedViewModel.Factory> {
            // The callback runs only when the view model is first created; later reads reuse the
            // stored instance, so changing pushedFeed after that first access has no effect on the
            // feed.
            it.create(feedSetupDelegateProvider(pushedFeed))
        }
    })

    @Inject
    lateinit var feedSetupDelegateProvider: FeedSetupDelegateProvider

    /**
     * Stays Today when the arguments hold neither a section id nor a list id, which is the case
     * for the empty bundle newInstance builds for FeedType.Today.
     */
    private var pushedFeed: NavigationFeedType = NavigationFeedType.Today

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var temptationRouter: TemptationRouter

    private lateinit var marketingPositionDelegate: MarketingPositionDelegate

    /**
     * Set when a URL or dossier teaser is opened, and consumed by the next onStart.
     */
    private var shouldRefreshAds = false

    @Composable
    internal fun RootFragmentView(viewModel: FeedViewModel) {
        // A string title wins; otherwise the resource id is used. getInt yields 0 when the key is
        // missing or was stored as null (bundleOf with a null titleResId), and takeIf turns that 0
        // into a null title instead of calling getString(0).
        val title =
            arguments?.getString("ARG_SCREEN_TITLE")
                ?: arguments?.getInt("ARG_SCREEN_TITLE_RESOURCE_ID")?.takeIf { it != 0 }?.let { getString(it) }
        val generalErrorState by remember { viewModel.generalErrorState }
        generalErrorState?.let { GeneralErrorState(it) }
        Scaffold(
            topBar = {
                val hasAnyFragments = activity?.supportFragmentManager?.backStackEntryCount == 0
                FeedTopBar(title, !hasAnyFragments, { topBarBackAction() }, { topBarSearchAction() })
            },
            content = { rootFragmentContent(title, viewModel, this, it) }
        )
    }

    companion object {

        fun newInstance(
            type: FeedType
        ): FeedFragment =
            FeedFragment().apply {
                // Today gets an empty bundle; every other type stores its path under the list key
                // or the section key, chosen by isList.
                val args = when (type) {
                    FeedType.Today -> bundleOf()
                    else ->
                        when (type.isList) {
                            true -> createArgsForList(type.path, type.titleString, type.titleResourceId)
                            false -> createArgsForSection(type.path, type.titleString, type.titleResourceId)
                        }
                }
                arguments = args
            }

        /**
         * Creates bundle for selected section
         */
        private fun createArgsForSection(sectionPath: String, title: String?, titleResId: Int?): Bundle =
            bundleOf(
                "ARG_SCREEN_TITLE" to title,
                "ARG_SECTION_ID" to sectionPath,
                "ARG_SCREEN_TITLE_RESOURCE_ID" to titleResId
            )

        /**
         * Creates bundle for selected list
         */
        private fun createArgsForList(listPath: String, title: String?, titleResId: Int?): Bundle =
            bundleOf(
                "ARG_SCREEN_TITLE" to title,
                "ARG_LIST_ID" to listPath,
                "ARG_SCREEN_TITLE_RESOURCE_ID" to titleResId
            )
    }

    /**
     * The delegate is rebuilt on each attach, before super.onAttach runs.
     */
    override fun onAttach(context: Context) {
        marketingPositionDelegate = MarketingPositionDelegate.create(childFragmentManager, false)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When both ids are present the list id wins, because it is checked second and overwrites
        // pushedFeed.
        val sectionId = arguments?.getString("ARG_SECTION_ID")
        val listId = arguments?.getString("ARG_LIST_ID")
        if (sectionId != null) {
            pushedFeed = NavigationFeedType.FeedSection(sectionId, arguments?.getString("ARG_SCREEN_TITLE"))
        }
        if (listId != null) {
            pushedFeed = NavigationFeedType.FeedList(listId, arguments?.getString("ARG_SCREEN_TITLE"))
        }
        observeMarketingPositions()
        // Each created view counts as a screen view under the current shared page view id.
        viewModel.trackScreenView(AdvertisementHandler.pageViewId)
        // Loading runs in viewModelScope, so it is tied to the view model rather than to this view
        // and survives view recreation.
        viewModel.viewModelScope.launch {
            viewModel.loadOnCreateView()
        }
        return composeView {
            RootFragmentView(viewModel)
        }
    }

    private fun observeMarketingPositions() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed even
        // though the view model lives on.
        viewModel.temptationPositionsLiveData.observe(viewLifecycleOwner) { temptationPositions ->
            temptationRouter.processBaseTemptationPositionFromFragment(
                temptationPositions,
                childFragmentManager,
                this
            )
        }
    }

    /**
     * After a return from a URL or dossier, one extra screen view is tracked and the flag is
     * reset. refreshOnStartIfNeeded runs on every start.
     */
    override fun onStart() {
        super.onStart()
        viewModel.apply {
            if (shouldRefreshAds) {
                viewModel.trackScreenView(AdvertisementHandler.pageViewId)
                shouldRefreshAds = false
            }
            refreshOnStartIfNeeded()
        }
    }

    /**
     * Article, list, URL, game and dossier clicks report their event through onTeaserClick before
     * they navigate, and both load-more callbacks report theirs through onMoreButtonClick. Feed
     * and podcast clicks ignore the event. Only URL and dossier clicks plan an ad refresh.
     */
    internal val feedCallbacks = FeedCallbacks(
        onArticleClick = { id, event ->
            viewModel.onTeaserClick(event)
            router.navigateTo(requireActivity(), Router.Destination.Article(ArticleDestination.Default(articleId = id)))
        },
        onListClick = { title, listId, event ->
            viewModel.onTeaserClick(event)
            openFeed(FeedType.Other(listId, title, isList = true))
        },
        onUrlClick = { url, event ->
            viewModel.onTeaserClick(event)
            planAdRefreshOnReturning()
            val activity = requireActivity()
            when (val deeplink: Deeplink = Deeplink.fromUri(Uri.parse(url))) {
                is Deeplink.Edition -> deeplink.editionId?.let { eomId -> SwitchBoard.getInstance(activity).openEdition(activity, eomId) }
                else -> router.navigateTo(activity, Router.Destination.Url(url))
            }
        },
        onFunTeaserClick = { gameId, gameGenreId, event ->
            viewModel.onTeaserClick(event)
            val gameOverlayId = when {
                // A game id takes precedence over a genre id; with neither, a null overlay id is
                // passed on to the helper.
                gameId != null -> MCDPGGameOverlayId.Game(id = gameId)
                gameGenreId != null -> MCDPGGameOverlayId.Genre(id = gameGenreId)
                else -> null
            }
            GameDeeplinkHelper.createGameOverlayIntent(
                context = requireContext(),
                gameId = gameOverlayId,
                params = emptyMap(),
                gigyaUserId = viewModel.userId
            )?.let {
                // The activity is started only when the helper returns an intent.
                startActivity(it)
            }
        },
        onFeedClick = { title, sectionId, _ ->
            openFeed(FeedType.Other(sectionId, title))
        },
        onPodcastClick = { podcastId, _ ->
            MCDPGAudioIntentFactory.create().createPodcastIntent(requireContext(), podcastId, false).apply(
                ::startActivity
            )
        },
        onDossierClick = { url, trackingEvent ->
            viewModel.onTeaserClick(trackingEvent)
            planAdRefreshOnReturning()
            router.navigateTo(requireActivity(), Router.Destination.Dossier(url))
        },
        onLoadMoreFeed = { _, moreIndex, trackingEvent ->
            viewModel.onMoreButtonClick(trackingEvent)
            viewModel.more(moreIndex)
        },
        onLoadMoreList = { _, moreIndex, trackingEvent ->
            viewModel.onMoreButtonClick(trackingEvent)
            viewModel.more(moreIndex)
        }
    )

    /**
     * A section or list feed over this one: the switchboard's live feed route, on the host's back stack.
     */
    private fun openFeed(feedType: FeedType) {
        // Only the title and path are passed, so list and section feeds open the same live feed
        // route.
        SwitchBoard.getInstance(requireContext()).openRouteWithFragment(
            requireActivity() as AppCompatActivity,
            Route.liveFeed,
            mapOf("title" to feedType.titleString, "urlSuffix" to feedType.path)
        )
    }

    /**
     * For each slot id to slot code pair, builds an ad config and loads an ad view into cachedAds.
     * A slot is skipped when the fragment has no activity or when adConfig returns null.
     */
    internal fun processAdSlots(
        advertisementsSlotConfig:
        Map<String, String>
    ) {
        val adsContext = DefaultAdsContextProvider.adsContext
        advertisementsSlotConfig.forEach { (slotId, slotCode) ->
            val activity = activity ?: return@forEach
            // The slot's rerender count is passed to adConfig and to the response listener, so
            // both use the same value for this load.
            val index = AdvertisementHandler.adSlotsRerenderCounter[slotId]
            val config = adsContext.adConfig(
                activity,
                slotCode,
                index,
                AdvertisementHandler.pageViewId
            ) ?: return@forEach
            // The load is bound to this fragment's lifecycle and identified by the slot id.
            val ad = AdvertisementHandler.getAdManager().load(
                context = activity,
                lifecycleOwner = this,
                config = config,
                adResponseListener = AdSlotRerenderListener(slotId, index),
                identifier = slotId
            )

            Tolbaaken.debug("AdResponse: reRender is $index")
            // A reload for the same slot id replaces the previous view.
            cachedAds[slotId] = ad
        }
    }

    /**
     * Clears the cached ads and marks the feed as shown again
     * the next time the fragment is started.
     */
    internal fun planAdRefreshOnReturning() {
        // Clearing the map makes composables that read cachedAds drop the old ad views before the
        // user leaves.
        cachedAds.clear()
        shouldRefreshAds = true
    }

    /**
     * A snapshot state map, so composables reading it recompose when ads are added or cleared.
     */
    internal val cachedAds = mutableStateMapOf<String, View>()
}
