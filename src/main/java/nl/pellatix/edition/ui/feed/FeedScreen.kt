/*
 * Shows one feed in Compose by getting a FeedViewModel through a Hilt factory and collecting its
 * paywall, toolbar and ad-slot flows as lifecycle-aware state. It draws a Scaffold whose Box holds
 * the feed with any available paywalls over it. The screen never navigates itself: dialog confirm,
 * settings, notification permission, paywall dismiss and the view model's navigateEvent flow all
 * go out through onNavigationEvent, and paywall actions go through onNavigateToPaywallEvent. Both
 * pull-to-refresh and a tracked screen view call planAdRefreshOnReturning first, and refresh also
 * bumps the shared FeedAdvertisementRefreshState.feedResumeCount.
 */
package nl.pellatix.edition.ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feed.ui.Feed
import nl.pellatix.edition.feed.ui.view.teasers.FeedAdvertisementRefreshState
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider
import nl.pellatix.edition.viewmodel.feed.FeedViewModel
import nl.pellatix.ui.widget.UpdateRequiredDialog

/*
 * Feed screen
 *
 * @param feedType                   the feed type
 * @param feedSetupDelegateProvider  the feed provider
 * @param onNavigationEvent          the navigation handler
 * @param onNavigateToPaywallEvent   the paywall navigation handler
 */
@Composable
fun FeedScreen(
    feedType: FeedType,
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit
) {
    // Initialization

    val viewModel = getViewModel(feedSetupDelegateProvider, feedType)
    // Collection pauses while the lifecycle is below STARTED, and the delegate re-reads the latest
    // value on each recomposition.
    val payWallPresentationState by viewModel.payWallState.collectAsStateWithLifecycle()
    // One SnackbarHostState survives recompositions and is handed to Feed and to every
    // PayWallPresenter, so their messages share a single host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the holder object is remembered; the flag itself is read through .value each time the
    // screen composes.
    val isUpdateRequired = remember { viewModel.updateRequiredState }
    // Until toolbarProfile emits, the top bar shows the guest profile action, so the first frame
    // already has a profile entry.
    val toolbarAction by viewModel.toolbarProfile.collectAsStateWithLifecycle(ToolbarViewData.ToolbarAction.Profile.ProfileGuest)
    // Starts as an empty map, so Feed gets no ad slot settings until the flow emits.
    val advertisementStrategies by viewModel.advertisementsSlotConfigFlow.collectAsStateWithLifecycle(initialValue = emptyMap())
    // A literal title wins over the resource id; for example, title "News" with an id set gives
    // "News", and if both are null the title is null.
    val title = feedType.title ?: feedType.titleResourceId?.let { ResourceString(it).invoke() }

    // Upgrade Dialog

    if (isUpdateRequired.value) {
        // Shown once while the flag is true. Confirming routes to the app update.
        UpdateRequiredDialog(context = LocalContext.current) {
            // Confirming is the only way out of the dialog that is handled here, and the flag is
            // not cleared by this screen.
            onNavigationEvent.invoke(NavigationEvent.Router.UpdateApp)
        }
    }

    // Scaffold

    Scaffold(
        topBar = {
            FeedTopBar(
                title = title,
                profile = toolbarAction,
                navigation = feedType.toolbarNavigation,
                onNavigationClickListener = viewModel::onToolbarNavigationClick,
            ) { onNavigationEvent(NavigationEvent.Route.SettingsMenu) }
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Feed

            Feed(
                feedName = title,
                stateHolder = viewModel,
                snackbarHostState = snackbarHostState,
                onInteraction = viewModel::onInteraction,
                params = advertisementStrategies,
                onOpenNotificationSettingsClick = {
                    onNavigationEvent(NavigationEvent.Action.PushPermission)
                },
                onRefresh = {
                    FeedAdvertisementRefreshState.feedResumeCount += 1
                    viewModel.planAdRefreshOnReturning()
                    viewModel.refresh()
                },
            )

            // PayWall

            val payWalls = payWallPresentationState as? PayWallState.Available

            // Only PayWallState.Available yields paywalls; any other state casts to null and
            // nothing is drawn. Each paywall gets its own presenter, stacked in list order above
            // the feed in the Box.
            payWalls?.payWalls?.forEach {
                // Dismissing sends a Back navigation event instead of hiding the paywall locally.
                PayWallPresenter(
                    payWall = it,
                    state = snackbarHostState,
                    onDismiss = { onNavigationEvent(NavigationEvent.Action.Back) },
                    onPayWallEvent = onNavigateToPaywallEvent,
                )
            }
        }
    }

    // Navigation Handler

    FeedNavigationHandler(viewModel, onNavigationEvent)

    // Analytics

    ScreenViewTrackingHandler(
        pageType = PageViewType.Feed,
        trackScreenView = {
            viewModel.planAdRefreshOnReturning()
            viewModel.trackScreenView(it.orEmpty())
        },
    ) {}
}

/**
 * Obtain the view model
 */
@Composable
private fun getViewModel(provider: FeedSetupDelegateProvider, type: FeedType): FeedViewModel {
    // The creation lambda runs only when no FeedViewModel exists yet for the current owner;
    // afterwards the stored instance is returned.
    return hiltViewModel<FeedViewModel, FeedViewModel.Factory> { factory ->
        factory.create(provider(type))
    }
}

/**
 * Navigation handler
 */
@Composable
private fun FeedNavigationHandler(viewModel: FeedViewModel, onNavigationEvent: (NavigationEvent) -> Unit) {
    // A Unit key starts collection once when this enters composition and cancels it when it
    // leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        // collect suspends for the life of the effect and forwards each event in the order it is
        // emitted.
        viewModel.navigateEvent.collect { event ->
            onNavigationEvent(event)
        }
    }
}

/**
 * Feed type extension: list and section feeds navigate back, all others show search
 */
private val FeedType.toolbarNavigation: ToolbarViewData.ToolbarNavigation
    get() = if (this is FeedType.FeedList || this is FeedType.FeedSection) {
        // FeedList and FeedSection are the only types that get a back arrow.
        ToolbarViewData.ToolbarNavigation.Back
    } else {
        // Every other feed type shows search instead.
        ToolbarViewData.ToolbarNavigation.Search
    }
