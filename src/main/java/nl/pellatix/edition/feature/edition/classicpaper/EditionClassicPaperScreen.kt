/*
 * Renders the classic paper edition screen: a horizontal pager of paper covers with the current
 * cover's title above it, an onboarding dialog that blurs the screen, and a large-file download
 * consent dialog. EditionClassicPaperScreen collects the view model's view state and permission
 * state, forwards navigation events, refreshes download states on resume and hands the view
 * model's callbacks down. PapersPager owns the pager state, reports page changes and picks a
 * single-item or multi-item layout. PublicationCard draws each cover scaled by its distance from
 * the current page. Pager content is drawn only while the view state is Content.
 */
package nl.pellatix.edition.feature.edition.classicpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialog
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.edition.classicpaper.card.ClassicPaperCard
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorViewData
import nl.pellatix.edition.feature.edition.classicpaper.title.ClassicPaperCoverTitle
import nl.pellatix.edition.feature.edition.extensions.getDeviceTargetWidthRatio
import nl.pellatix.edition.feature.edition.shared.model.ClassicPaperViewData
import nl.pellatix.edition.feature.edition.shared.model.EditionClassicPaperScreenViewState
import nl.pellatix.edition.feature.edition.shared.model.EditionClassicPapersViewData
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.util.ScreenLifecycleHandler
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun EditionClassicPaperScreen(
    viewModel: EditionClassicPaperViewModel = hiltViewModel(),
    onNavigationEvent: (NavigationEvent.Route.ClassicPaper) -> Unit
) {
    // Decides whether the consent dialog is shown; a ShowDialog value carries the paper that asked
    // for the large download.
    val state: LargeFilePermissionState by
    viewModel.largeFileDownloadPermissionState.collectAsStateWithLifecycle()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the collector starts once when the screen enters composition and is not
    // restarted on recomposition; each emitted route goes straight to onNavigationEvent.
    LaunchedEffect(Unit) {
        viewModel.navigationEvent.collect {
            onNavigationEvent(it)
        }
    }

    // Download states are refreshed on every resume, so indicators reflect downloads that changed
    // while the screen was not visible.
    ScreenLifecycleHandler(
        onResume = {
            viewModel.refreshDownloadStates()
        }
    )
    // Null values are dropped by ?.let, so trackScreenView only receives non-null arguments.
    ScreenViewTrackingHandler(
        pageType = PageViewType.Edition,
        trackScreenView = { it?.let(viewModel::trackScreenView) },
    )

    // Holds 0 or 4 (dp), driven by the onboarding visibility callback; the blur applies to the
    // whole Box and everything drawn inside it.
    var blurRadius by remember { mutableIntStateOf(0) }

    val backgroundColor = RawColor(
        light = AppLightColors.neutral_200,
        dark = AppDarkColors.neutral_200
    )
    Box(
        Modifier
            .fillMaxSize()
            .blur(blurRadius.dp)
            .background(backgroundColor.invoke()),
        contentAlignment = Alignment.Center
    ) {
        OnboardingDialog(
            onboardingDialogSource = OnboardingDialogSource.Edition,
            onOnboardingVisibilityChanged = { onboardingIsVisible ->
                blurRadius = if (onboardingIsVisible) 4 else 0
            }
        )

        // Copied to a local val because the delegated viewState property cannot be smart cast to
        // Content.
        val contentState = viewState
        if (contentState is EditionClassicPaperScreenViewState.Content) {
            EditionClassicPaperScreenContent(
                data = contentState.viewData,
                state = state,
                onAllowAlways = viewModel::onAllowAlwaysLargeFileDownload,
                onAllowOnce = viewModel::onAllowOnceLargeFileDownload,
                onPaperClick = viewModel::onClassicPaperClick,
                onDismiss = viewModel::onDismissLargeFileDownloadDialog,
                onPageChanged = viewModel::onPageChanged,
            )
        }
    }
}

@Composable
fun PapersPager(
    data: EditionClassicPapersViewData,
    onPaperClick: (PaperViewData) -> Unit,
    onPageChanged: (PaperViewData) -> Unit,
) {
    val papers = data.papers
    // The page count lambda reads papers.size, so an empty list gives a pager with zero pages.
    val pagerState = rememberPagerState(initialPage = data.selectedIndex) { papers.size }
    // Remembered without a key, so it keeps its first value even if data.selectedIndex later
    // changes; it only serves to suppress reporting the page the pager started on.
    var selectedIndex by remember { mutableIntStateOf(data.selectedIndex) }

    // Re-runs whenever currentPage changes. For example, with selectedIndex 2 and a swipe to page
    // 3, onPageChanged gets papers[3] and selectedIndex becomes 3; on first composition
    // currentPage equals selectedIndex, so nothing is reported.
    LaunchedEffect(pagerState.currentPage) {
        if (papers.isNotEmpty() && selectedIndex != pagerState.currentPage) {
            onPageChanged(papers[pagerState.currentPage])
            selectedIndex = pagerState.currentPage
        }
    }

    Column(
        modifier = Modifier.padding(top = Spacing.X300, bottom = Spacing.X200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (papers.isNotEmpty()) {
            // The title follows pagerState.currentPage rather than a settled page, and the
            // isNotEmpty guard keeps this index from failing on an empty list.
            val paperViewData: PaperViewData = papers[pagerState.currentPage]
            ClassicPaperCoverTitle(
                title = paperViewData.title
            )
        }
        // Two or more papers get the centred layout with peeking neighbours; zero or one paper
        // gets the full-width layout.
        if (papers.size > 1) {
            MultiItemPagerContent(papers, pagerState, onPaperClick)
        } else {
            SingleItemPagerContent(papers, pagerState, onPaperClick)
        }
    }
}

@Composable
fun EditionClassicPaperScreenContent(
    data: EditionClassicPapersViewData,
    state: LargeFilePermissionState,
    onAllowAlways: (PaperViewData) -> Unit,
    onAllowOnce: (PaperViewData) -> Unit,
    onPaperClick: (PaperViewData) -> Unit,
    onDismiss: () -> Unit,
    onPageChanged: (PaperViewData) -> Unit,
) {
    PapersPager(data, onPaperClick, onPageChanged)
    // The dialog is drawn over the pager only while ShowDialog is set, and both allow callbacks
    // pass the paper stored in that state rather than the current page.
    if (state is LargeFilePermissionState.ShowDialog) {
        LargeFilesDownloadConsentView(
            onAllowAlways = { onAllowAlways(state.paperViewData) },
            onAllowOnce = { onAllowOnce(state.paperViewData) },
            onDismiss = onDismiss
        )
    }
}

@Composable
fun SingleItemPagerContent(
    papers: List<PaperViewData>,
    pagerState: PagerState,
    onPaperClick: (PaperViewData) -> Unit
) {
    // Uses a fixed Spacing.X200 padding on each side instead of the computed card width used for
    // multiple papers.
    HorizontalPager(
        state = pagerState, contentPadding = PaddingValues(horizontal = Spacing.X200)
    ) { page ->
        val data = papers[page]
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // canAddImageWeight is true here, so ClassicPaperCard gets weight(1f, false) in the
            // Card's column and may take available height without being forced to fill it.
            PublicationCard(
                viewData = data,
                pagerState = pagerState,
                page = page,
                downloadIndicatorViewData = data.downloadIndicatorViewData,
                canAddImageWeight = true,
                onClick = { onPaperClick(data) },
            )
        }
    }
}

@Composable
fun MultiItemPagerContent(
    papers: List<PaperViewData>,
    pagerState: PagerState,
    onPaperClick: (PaperViewData) -> Unit
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Click handlers need this scope because animateScrollToPage is a suspend function.
        val coroutineScope = rememberCoroutineScope()
        val deviceRatio = AppTheme.size.width.getDeviceTargetWidthRatio()
        // Card width is the smaller of the device-dependent share of the width and 0.5625 of the height
        val height = maxHeight * 0.5625f
        val width = maxWidth * deviceRatio
        // Example: maxWidth 400dp, maxHeight 600dp and ratio 0.8 give width 320 and height 337.5,
        // so shortEdge is 320; with maxHeight 500 the height 281.25 wins instead.
        val shortEdge = width.coerceAtMost(height)
        // Centres one page of width shortEdge, with neighbouring pages showing in the padding; in
        // the 400dp example this is 40dp per side.
        val horizontalPadding = (maxWidth - shortEdge) / 2
        HorizontalPager(
            state = pagerState, contentPadding = PaddingValues(horizontal = horizontalPadding)
        ) { page ->
            val data = papers[page]
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                PublicationCard(
                    viewData = data,
                    pagerState = pagerState,
                    page = page,
                    downloadIndicatorViewData = data.downloadIndicatorViewData,
                    canAddImageWeight = false,
                    onClick = {
                        coroutineScope.launch {
                            // Tapping the centred card opens it, while tapping a side card only
                            // scrolls it to the centre; the comparison runs inside the launched
                            // coroutine.
                            if (page == pagerState.currentPage) {
                                onPaperClick(data)
                            } else {
                                pagerState.animateScrollToPage(page)
                            }
                        }
                    },
                )
            }
        }
    }
}

@Composable
fun PublicationCard(
    viewData: PaperViewData,
    pagerState: PagerState,
    page: Int,
    downloadIndicatorViewData: DownloadIndicatorViewData,
    canAddImageWeight: Boolean,
    onClick: () -> Unit
) {
    // Distance from centre is |currentPage - page + offsetFraction| clamped to [0, 1]. Example:
    // currentPage 2, offset 0.3: page 3 gives distance 0.7, fraction 0.3 and scale 0.895; page 2
    // gives distance 0.3 and scale 0.955; pages two or more away stay at 0.85.
    val scale =
        lerp(
            start = 0.85f, stop = 1f,
            fraction = 1f - (pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
                .absoluteValue.coerceIn(0f, 1f)
        )
    val accesibilityAnnouncement: String = downloadIndicatorViewData.accessibilityAnnouncement()
    val classicPapermetaData = viewData.classicPaperViewData
    val disclaimer = (classicPapermetaData as? ClassicPaperViewData.Archive)?.disclaimer()
    // The disclaimer exists only for Archive papers and is joined to the announcement with no
    // separator, so the two texts run together.
    val contentDescription: String = listOfNotNull(disclaimer, accesibilityAnnouncement).joinToString("")
    Card(
        modifier = Modifier
            .clickableWithBounce(scaleFactor = 0.99f, alphaFactor = 0.85f, onClick = onClick)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .conditional(AppTheme.darkMode) {
                // In dark mode every card is drawn at 85% opacity.
                alpha(0.85f)
            }
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
            },
        shape = RectangleShape,
        elevation = CardDefaults.cardElevation(defaultElevation = Spacing.X100)
    ) {
        // Modifier.weight is available because Card content is a ColumnScope; it is used only in
        // the single-item layout.
        ClassicPaperCard(
            modifier = if (canAddImageWeight) Modifier.weight(1f, false) else Modifier,
            downloadIndicatorViewData = downloadIndicatorViewData,
            viewData = viewData.classicPaperViewData
        )
    }
}
