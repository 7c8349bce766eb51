/*
 * Builds FeedFragment's Compose content and its top bar actions. rootFragmentContent draws the
 * view model's Feed inside the scaffold padding and turns each teaser interaction into one call on
 * the fragment's FeedCallbacks, converting its tracking data to a string map on the way. A
 * pull-to-refresh raises the shared ad refresh counter, asks the fragment to plan an ad refresh
 * and then reloads the view model. Both top bar actions go through the hosting activity, so
 * requireActivity throws if they run while the fragment is detached.
 */
package nl.pellatix.edition.ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.SectionNavigation
import nl.pellatix.edition.feed.ui.Feed
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.teasers.FeedAdvertisementRefreshState
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.ui.searchcompose.ComposeSearchFragment
import nl.pellatix.edition.viewmodel.feed.FeedViewModel

/**
 * FeedFragment's top bar back button: back through the router (pops the host's fragment back stack).
 */
internal fun FeedFragment.topBarBackAction() {
    router.navigateTo(requireActivity(), Router.Destination.Back)
}

/**
 * FeedFragment's top bar search button: the search screen over the feed, on the host's back stack.
 */
internal fun FeedFragment.topBarSearchAction() {
    // add, not replace, keeps the feed in the container under the search screen; the back stack
    // entry lets back remove the search screen again.
    requireActivity().supportFragmentManager.beginTransaction()
        .add(R.id.live_article_feed_container, ComposeSearchFragment())
        .addToBackStack(null)
        .commit()
}

/**
 * FeedFragment's content: the view model's feed, its teaser interactions passed to the fragment's
 * feed callbacks.
 */
@Composable
internal fun rootFragmentContent(
    title: String?,
    viewModel: FeedViewModel,
    fragment: FeedFragment,
    paddingValues: PaddingValues,
) {
    // remember keeps one host state across recompositions, so a snackbar being shown is not lost.
    val snackbarHostState = remember { SnackbarHostState() }
    // Feed first composes with an empty slot map until the flow emits; collection pauses while the
    // lifecycle is below started.
    val advertisementStrategies by viewModel.advertisementsSlotConfigFlow.collectAsStateWithLifecycle(initialValue = emptyMap())
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // On refresh the counter is raised and the ad refresh planned before viewModel.refresh()
        // starts reloading.
        Feed(
            feedName = title,
            stateHolder = viewModel,
            snackbarHostState = snackbarHostState,
            onInteraction = { fragment.feedCallbacks.onInteraction(it) },
            params = advertisementStrategies,
            onOpenNotificationSettingsClick = {},
            onRefresh = {
                FeedAdvertisementRefreshState.feedResumeCount += 1
                fragment.planAdRefreshOnReturning()
                viewModel.refresh()
            },
        )
    }
}

/**
 * Keys and values go through toString, so null becomes "null" and colliding keys keep the last
 * entry: mapOf(1 to "a", "1" to "b") gives {"1"="b"}.
 */
private fun Map<*, *>.asTrackingEvent(): Map<String, String> =
    entries.associate { (key, value) -> key.toString() to value.toString() }

private fun FeedCallbacks.onInteraction(interaction: TeaserInteraction) {
    when (interaction) {
        is TeaserInteraction.ArticleClick -> onArticleClick(interaction.articleId, interaction.trackingData.asTrackingEvent())
        is TeaserInteraction.DossierClick -> onDossierClick(interaction.url, interaction.trackingData.asTrackingEvent())
        is TeaserInteraction.UrlClick -> onUrlClick(interaction.url, interaction.trackingData.asTrackingEvent())
        is TeaserInteraction.PodcastClick -> onPodcastClick(interaction.podcastId, interaction.trackingData.asTrackingEvent())
        is TeaserInteraction.ListClick ->
            onListClick(interaction.title, interaction.listId, interaction.trackingData.asTrackingEvent())
        is TeaserInteraction.LoadMoreList ->
            onLoadMoreList(interaction.listKey, interaction.startPosition, interaction.trackingData.asTrackingEvent())
        is TeaserInteraction.GameClick -> (interaction.gameId as? GameId.Legacy)?.let {
            // Only legacy game ids reach the callback; any other GameId kind is dropped without a
            // call.
            onFunTeaserClick(it.gameId, it.genreId, interaction.trackingData.asTrackingEvent())
        }
        is TeaserInteraction.FeedClick -> when (val navigation = interaction.navigation) {
            is SectionNavigation.Feed -> onFeedClick(interaction.title, navigation.id, interaction.trackingData.asTrackingEvent())
            is SectionNavigation.Overview ->
                onFeedClick(interaction.title, navigation.urlPath, interaction.trackingData.asTrackingEvent())
            // A feed teaser without navigation does nothing.
            SectionNavigation.None -> Unit
        }
    }
}
