package nl.pellatix.edition.feature.edition.edition

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.classicpaper.EditionClassicPaperScreen
import nl.pellatix.edition.feature.edition.digital.EditionDigitalPaperScreen
import nl.pellatix.edition.feature.edition.edition.mapper.mapToToolbarViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState.Content
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData
import nl.pellatix.edition.feature.edition.header.EditionOfflineHeader
import nl.pellatix.edition.feature.edition.header.EditionOnlineHeader
import nl.pellatix.edition.feature.edition.noclassicpaperbanner.NoClassicPaperBannerScreen
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.NavigationEvent.Action
import nl.pellatix.edition.navigation.model.NavigationEvent.Route
import nl.pellatix.edition.navigation.model.NavigationEvent.Route.ClassicPaper
import nl.pellatix.edition.navigation.model.NavigationEvent.Route.Search
import nl.pellatix.edition.navigation.model.NavigationEvent.Route.SettingsMenu
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

@Composable
fun EditionScreen(
    navigateByEvent: (NavigationEvent) -> Unit,
    navigateByPaywallEvent: OnPayWallEvent,
) {
    val onNavigationEvent = navigateByEvent
    val onNavigateToPaywallEvent = navigateByPaywallEvent
    val model = hiltViewModel<EditionViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept.
    val data by model.toolbarViewData.collectAsStateWithLifecycle()
    val state by model.viewState.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted on recomposition. Navigation events are forwarded to the callback captured at that
    // first composition.
    LaunchedEffect(Unit) {
        model.navigateEvent.collect { onNavigationEvent(it) }
    }

    EditionScreenContent(
        state = state,
        toolbarViewData = data,
        onPaperSelectorToggleClick = { onNavigationEvent(Route.EditionArchive) },
        onErrorStateRetryClick = model::updatePapers,
        onToggleSelectionChange = model::onToggleClick,
        onNavigationEvent = onNavigationEvent,
        onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        onClassicPaperClick = onNavigationEvent
    )
}

@Composable
internal fun EditionScreenContent(
    state: EditionScreenViewState,
    toolbarViewData: EditionToolbarViewData,
    onPaperSelectorToggleClick: () -> Unit,
    onErrorStateRetryClick: () -> Unit,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: OnPayWallEvent,
    onClassicPaperClick: (ClassicPaper) -> Unit,
) {

    Scaffold(topBar = {
        Toolbar(
            viewData = toolbarViewData.mapToToolbarViewData(
                title = toolbarViewData.title()
            ),
            onNavigationClick = { onNavigationEvent(Search()) },
            onActionClick = { onNavigationEvent(SettingsMenu) }
        )
    }) { paddingValues ->
        Column(
            Modifier.padding(paddingValues),
        ) {
            // The header sits outside the Crossfade, so it switches at once while the body fades.
            EditionHeader(state, onToggleSelectionChange, onPaperSelectorToggleClick)
            EditionBody(
                state,
                onNavigationEvent,
                onNavigateToPaywallEvent,
                onClassicPaperClick,
                onErrorStateRetryClick,
            )
        }
    }
}

@Composable
internal fun EditionBody(
    state: EditionScreenViewState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: OnPayWallEvent,
    onClassicPaperClick: (ClassicPaper) -> Unit,
    onErrorStateRetryClick: () -> Unit,
) {

    // Remembered outside the Crossfade so one snackbar host outlives view state changes rather
    // than being recreated for each faded-in screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // The lambda uses Crossfade's own state parameter, not the outer one. During the 600 ms fade
    // the outgoing screen keeps rendering its previous state.
    Crossfade(
        targetState = state,
        animationSpec = tween(600)
    ) { state ->
        when (state) {

            is EditionScreenViewState.BlockingPayWall -> BlockingPaywallScreen(
                payWall = state.payWallState,
                onBackClick = { onNavigationEvent(Action.Back) },
                onPayWallEvent = onNavigateToPaywallEvent
            )

            is EditionScreenViewState.Content -> EditionBodyScreen(
                content = state,
                onClassicPaperClick = onClassicPaperClick,
                onNavigationEvent = onNavigationEvent,
            )

            is EditionScreenViewState.Error -> ErrorScreen(
                state = snackbarHostState,
                viewData = state.error,
                onDismiss = onErrorStateRetryClick
            )

            is EditionScreenViewState.Loading -> EditionBodyLoading(
                selection = state.toggleSelection
            )
        }
    }
}

@Composable
internal fun EditionHeader(
    state: EditionScreenViewState,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onPaperSelectorToggleClick: () -> Unit
) {
    // Error and BlockingPayWall render no header, so the body takes the full column.
    when (state) {
        is EditionScreenViewState.Loading -> EditionHeaderLoading()

        is Content.OnlineScreenViewData -> EditionOnlineHeader(
            header = state.headerViewData,
            onToggleSelectionChange = onToggleSelectionChange,
            onPaperSelectorClick = onPaperSelectorToggleClick,
        )

        is Content.OfflineScreenViewData -> EditionOfflineHeader(
            viewData = state.headerViewData,
            onNavigateToArchive = onPaperSelectorToggleClick
        )

        is EditionScreenViewState.Error,
        is EditionScreenViewState.BlockingPayWall -> Unit
    }
}

@Composable
internal fun EditionBodyLoading(selection: EditionToggleSelection) {
    // Digital and DigitalOnly share the digital loading layout, although once loaded DigitalOnly
    // shows the banner instead.
    when (selection) {
        EditionToggleSelection.Classic -> EditionClassicPaperLoading()
        EditionToggleSelection.Digital,
        EditionToggleSelection.DigitalOnly -> EditionDigitalPaperLoading()
    }
}

@Composable
internal fun EditionBodyScreen(
    content: Content,
    onClassicPaperClick: (ClassicPaper) -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    when (content) {
        is Content.OnlineScreenViewData -> EditionContentBody(
            selection = content.headerViewData.toggleSelection,
            doesClassicPaperExist = content.doesClassicPaperExist,
            onClassicPaperClick = onClassicPaperClick,
            onNavigationEvent = onNavigationEvent,
        )

        is Content.OfflineScreenViewData -> EditionContentBody(
            selection = content.headerViewData.toggleSelection,
            doesClassicPaperExist = true,
            onClassicPaperClick = onClassicPaperClick,
            onNavigationEvent = onNavigationEvent,
        )
    }
}

@Composable
internal fun EditionContentBody(
    selection: EditionToggleSelection,
    doesClassicPaperExist: Boolean,
    onClassicPaperClick: (ClassicPaper) -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    when (selection) {
        EditionToggleSelection.Classic -> when {
            doesClassicPaperExist -> EditionClassicPaperScreen(
                onNavigationEvent = onClassicPaperClick
            )

            else -> NoClassicPaperBannerScreen()
        }

        // DigitalOnly shows the no-classic-paper banner rather than the digital paper screen.
        EditionToggleSelection.DigitalOnly -> NoClassicPaperBannerScreen()
        EditionToggleSelection.Digital -> EditionDigitalPaperScreen(
            onNavigationEvent = onNavigationEvent
        )
    }
}

/**
 * Builds a ResourceString from a resource id. A null args means no format arguments, and styling
 * defaults to None.
 */
fun stringValueOf(
    id: Int,
    args: List<Any>? = null,
    styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
): ResourceString = ResourceString(id, args, styling)
