/*
 * Renders the classic paper screen. A composable gets a view model through Hilt, collects its view
 * state, toolbar data and overview visibility, and passes its navigation events on to the caller.
 * A crossfade switches between a blank loading overlay, an error overlay showing a message, and a
 * PDF view of the local file. Toolbar actions, PDF events and screen-view tracking all go back to
 * the same view model. Two light/dark color pairs are shared by the overlays, the scaffold and the
 * PDF view.
 */
package nl.pellatix.edition.feature.classic.paper

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfView
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
internal fun ClassicPaperScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val viewModel = hiltViewModel<ClassicPaperViewModel>()
    // Lifecycle-aware collection stops updating these values while the screen's lifecycle is below
    // started.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val toolbarViewData by viewModel.toolbarViewData.collectAsStateWithLifecycle()
    val isOverviewVisible by viewModel.isOverviewVisible.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect(onNavigationEvent::invoke)
    }

    // Only non-null values from the handler reach the view model; null is dropped.
    ScreenViewTrackingHandler(
        pageType = PageViewType.ClassicPaperView,
        trackScreenView = { it?.let(viewModel::trackScreenView) },
    )

    // The whole scaffold is inset by the safe drawing area. The scaffold's own content padding is
    // applied only to the PDF view, so the overlays are not offset by it.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = {
            Toolbar(
                viewData = toolbarViewData,
                onNavigationClick = { onNavigationEvent(NavigationEvent.Action.Back) },
                onActionClick = viewModel::onToolbarAction,
            )
        },
        containerColor = backgroundColor(),
    ) { padding ->
        Crossfade(
            targetState = viewState,
            animationSpec = tween(durationMillis = 300),
        ) { state: ClassicPaperViewState ->
            when (state) {
                is ClassicPaperViewState.Loading -> LoadingOverlay()
                is ClassicPaperViewState.Error -> ErrorOverlay(state.message)
                is ClassicPaperViewState.Success -> {
                    val darkMode = AppTheme.darkMode
                    val modifier = Modifier
                        .conditional(darkMode) {
                            // In dark mode the PDF is drawn at 85% opacity, dimming it against the
                            // container color.
                            alpha(0.85f)
                        }
                        .padding(padding)
                        .fillMaxSize()

                    // Colors typed as ViewDataColor are turned into composable colors by calling
                    // them through the imported invoke operator.
                    PdfView(
                        modifier = modifier,
                        pdfUri = state.cnvLocalUri,
                        backgroundColor = backgroundColor(),
                        interfaceBackgroundColor = AppTheme.colors.backgroundPrimary,
                        interfaceForegroundColor = interfaceForegrounColor(),
                        onPdfViewEvent = viewModel::onNewspaperEvent,
                        isOverviewVisible = isOverviewVisible,
                    )
                }
            }
        }
    }
}

/**
 * Fills the available area with the background color and places the message at the top start
 * corner.
 */
@Composable
fun ErrorOverlay(message: String) {
    Box(
        modifier = Modifier
            .background(backgroundColor())
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text = message)
    }
}

/**
 * Shows only the background color, with no progress indicator.
 */
@Composable
fun LoadingOverlay() {
    Box(
        modifier = Modifier
            .background(backgroundColor())
            .fillMaxSize(),
    )
}

/**
 * neutral_200 is used for the scaffold container, both overlays and the PDF background.
 */
val backgroundColor: ViewDataColor = RawColor(
    light = AppLightColors.neutral_200,
    dark = AppDarkColors.neutral_200,
)

/**
 * neutral_900 is used for the PDF view's interface foreground.
 */
val interfaceForegrounColor: ViewDataColor = RawColor(
    light = AppLightColors.neutral_900,
    dark = AppDarkColors.neutral_900,
)
