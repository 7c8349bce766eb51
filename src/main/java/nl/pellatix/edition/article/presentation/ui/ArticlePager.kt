/*
 * Shows a set of articles as horizontally swipeable pages below a shared toolbar, with a font-size
 * slider and an image gallery. ArticlePager collects the view model's flows and overrides the font
 * scale in LocalDensity. It then hands the state to ArticlePagerContent, which crossfades between
 * a loading view and the pager. Each ArticleScreen page reports its toolbar state, coachmark state
 * and listeners upward through setter callbacks into state held by ArticlePagerContent, and the
 * toolbar acts on those. Navigation events emitted by the view model are forwarded to the caller
 * by a collector that runs while the pager is in composition.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import nl.pellatix.edition.article.model.ArticlePageIdentifier
import nl.pellatix.edition.article.model.ArticlePagerViewData
import nl.pellatix.edition.article.model.ArticlePagerViewState
import nl.pellatix.edition.article.presentation.ArticlePagerViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction
import nl.pellatix.edition.article.presentation.ui.fontscale.FontScaleListener
import nl.pellatix.edition.article.presentation.ui.fontscale.noOpFontScaleListener
import nl.pellatix.edition.article.presentation.ui.header.items.ArticleTextToSpeechCoachMark
import nl.pellatix.edition.article.presentation.ui.speech.TextToSpeechCoachmarkListener
import nl.pellatix.edition.article.presentation.ui.speech.noOpTextToSpeechCoachmarkListener
import nl.pellatix.edition.article.presentation.ui.toolbar.NoOpToolbarActionListener
import nl.pellatix.edition.component.toolbar.ToolbarActionListener
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ArticleToolbarScreen
import nl.pellatix.edition.component.toolbar.ui.ToolbarLocals
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.image.gallery.presentation.ImageGallery
import nl.pellatix.edition.navigation.model.ArticleInteractionType
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState
import nl.pellatix.edition.ui.components.widget.fontscale.FontScaleViewState

/**
 * Defaults to false. The pager provides true only to the page whose index equals the pager's
 * settledPage, so neighbouring pages, and pages still mid-swipe, read false.
 */
val LocalArticlePageInView = staticCompositionLocalOf { false }

/**
 * Sample data for previews: three pages with the first selected (index 0); the first page is
 * marked as opened by tap and the others by swipe.
 */
val previewArticlePagerViewData = ArticlePagerViewData(
    listOf(
        ArticlePageIdentifier.Default("1", ArticleInteractionType.Tap, ArticleSource.DEFAULT),
        ArticlePageIdentifier.Default("2", ArticleInteractionType.Swipe, ArticleSource.DEFAULT),
        ArticlePageIdentifier.Default("3", ArticleInteractionType.Swipe, ArticleSource.DEFAULT),
    ),
    0
)

/**
 * Entry point wired to the view model. It reads every flow with lifecycle awareness and routes
 * pager interactions back into viewModel.onInteraction.
 */
@Composable
internal fun ArticlePager(
    viewModel: ArticlePagerViewModel,
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val imageGalleryViewState by viewModel.imageGalleryViewState.collectAsStateWithLifecycle()
    // A null article font scale falls back to 1.0f, which leaves text at the system density's own
    // font scale.
    val fontScale = viewModel.articleFontScale.collectAsStateWithLifecycle().value ?: 1.0f
    val fontScaleViewState by viewModel.fontScaleViewState.collectAsStateWithLifecycle()
    val shouldBlurContent by viewModel.shouldBlurContent.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    // Keeps the device pixel density but replaces the font scale, so sp sizes inside the pager
    // follow the article setting. For example, with density 2.0 and fontScale 1.2, 16.sp becomes
    // 16 × 2.0 × 1.2 = 38.4 px. ImageGallery sits outside this provider and keeps the original
    // density.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density.density,
            fontScale
        )
    ) {
        // Blur and safe-drawing inset padding exclude each other: while the content is blurred, it
        // gets no inset padding.
        ArticlePagerContent(
            modifier = Modifier
                .conditional(shouldBlurContent) { blur(30.dp) }
                .conditional(!shouldBlurContent) { windowInsetsPadding(WindowInsets.safeDrawing) },
            articlePagerViewState = viewState,
            fontScale = fontScale,
            fontScaleSelectorView = fontScaleViewState,
            onNavigationEvent = onNavigationEvent,
            onPagerInteraction = remember(viewModel) { viewModel::onInteraction },
            onPayWallEvent = onPayWallEvent
        )
    }
    // Emitted as a sibling after the pager content, with its own safe-drawing insets. Its close
    // button is reported to the view model as an interaction.
    ImageGallery(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        state = imageGalleryViewState,
        onCloseClicked = {
            viewModel.onInteraction(ArticlePagerInteraction.OnCloseImageGalleryClick)
        }
    )

    // The Unit key starts this collector once when the pager enters composition, and recomposition
    // does not restart it. Collection is cancelled when the pager leaves composition.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect {
            onNavigationEvent(it)
        }
    }
}

/**
 * Builds the pager for loaded articles. Every page gets the same upward callbacks, so whichever
 * page calls a setter last decides the toolbar, listener and coachmark state in
 * ArticlePagerContent.
 */
@Composable
internal fun ArticlePagerSuccessContent(
    data: ArticlePagerViewData,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
    onPagerInteraction: (ArticlePagerInteraction) -> Unit,
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    onToolbarState: (ToolbarViewState) -> Unit,
    setToolbarActionListener: (ToolbarActionListener) -> Unit,
    setFontScaleListener: (FontScaleListener) -> Unit,
    onTextToSpeechCoachmarkViewState: (CoachmarkViewState) -> Unit,
    setTextToSpeechCoachmarkListener: (TextToSpeechCoachmarkListener) -> Unit
) {
    val selectedArticleIndex = data.selectedArticleIndex
    // initialPage takes effect only when the pager state is first created. pageCount is a lambda,
    // so the pager reads the current pages size whenever it needs the count.
    val pagerState = rememberPagerState(
        initialPage = selectedArticleIndex,
        pageCount = { data.pages.size }
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One extra page is composed on each side of the visible one. On page 3 of 5, for example,
        // pages 2 and 4 are composed too, so neighbouring ArticleScreens are built before they
        // come into view.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top,
        ) { page ->
            if (isPreview()) {
                // In previews a placeholder text is shown instead of ArticleScreen.
                Text(text = "Article screen not shown in Preview")
            } else {
                // settledPage changes only once scrolling has come to rest, so a page being swiped
                // through never reads true.
                CompositionLocalProvider(LocalArticlePageInView provides (pagerState.settledPage == page)) {
                    // The page index maps straight into data.pages; pageCount equals that list's
                    // size, so the index stays within range.
                    ArticleScreen(
                        data = data.pages[page],
                        onNavigationEvent = onNavigationEvent,
                        onPagerInteraction = onPagerInteraction,
                        onPayWallEvent = onPayWallEvent,
                        onToolbarState = onToolbarState,
                        setFontScaleListener = setFontScaleListener,
                        setToolbarActionListener = setToolbarActionListener,
                        onTextToSpeechCoachmarkViewState = onTextToSpeechCoachmarkViewState,
                        setTextToSpeechCoachmarkListener = setTextToSpeechCoachmarkListener
                    )
                }
            }
        }
    }
}

/**
 * Holds the toolbar, coachmark and listener state that pages report upward. The toolbar and font
 * slider always act on the values most recently set.
 */
@Composable
internal fun ArticlePagerContent(
    modifier: Modifier = Modifier,
    articlePagerViewState: ArticlePagerViewState,
    fontScale: Float,
    fontScaleSelectorView: FontScaleViewState,
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    onPagerInteraction: (ArticlePagerInteraction) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit
) {
    // Until a page reports its state, the toolbar and coachmark stay hidden and the listeners are
    // no-op objects.
    var toolbarState: ToolbarViewState by remember { mutableStateOf(ToolbarViewState.Hidden) }
    var toolbarActionListener: ToolbarActionListener by remember { mutableStateOf(NoOpToolbarActionListener) }
    var coachmarkState: CoachmarkViewState by remember { mutableStateOf(CoachmarkViewState.Hidden) }
    var textToSpeechCoachmarkListener: TextToSpeechCoachmarkListener by remember { mutableStateOf(noOpTextToSpeechCoachmarkListener) }
    var fontScaleListener: FontScaleListener by remember { mutableStateOf(noOpFontScaleListener) }

    Scaffold(
        modifier = modifier,
        topBar = {
            ArticlePagerToolbar(
                toolbarViewState = toolbarState,
                coachmarkViewState = coachmarkState,
                onToolbarActionClick = { toolbarActionListener.onToolbarAction(it) },
                onArticlePagerInteraction = onPagerInteraction,
                onTextToSpeechCoachmarkDismissed = { textToSpeechCoachmarkListener.onTTSCoachmarkDismissed() }
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier.padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // Placed first in the Box, so the crossfaded pager content that follows is drawn over
            // it.
            FontSizeSliderScreen(
                fontScaleListener = fontScaleListener,
                fontScaleViewState = fontScaleSelectorView,
                initialFontScale = fontScale,
                onPagerInteraction = onPagerInteraction
            )
            // A change of targetState, judged by equality, fades the old content out and the new
            // content in over 600 ms.
            Crossfade(
                targetState = articlePagerViewState,
                animationSpec = tween(600)
            ) { state ->
                when (state) {
                    is ArticlePagerViewState.Content -> {
                        ArticlePagerSuccessContent(
                            data = state.articles,
                            onPayWallEvent = onPayWallEvent,
                            onPagerInteraction = onPagerInteraction,
                            onNavigationEvent = onNavigationEvent,
                            onToolbarState = { toolbarState = it },
                            setToolbarActionListener = { toolbarActionListener = it },
                            setFontScaleListener = { fontScaleListener = it },
                            onTextToSpeechCoachmarkViewState = { coachmarkState = it },
                            setTextToSpeechCoachmarkListener = {
                                textToSpeechCoachmarkListener = it
                            }
                        )
                    }

                    // Shown while the articles are not yet available.
                    ArticlePagerViewState.Loading -> {
                        ArticleLoadingContent()
                    }
                }
            }
        }
    }
}

/**
 * Draws the toolbar and positions the text-to-speech coachmark next to the toolbar's
 * text-to-speech action.
 */
@Composable
internal fun ArticlePagerToolbar(
    toolbarViewState: ToolbarViewState,
    coachmarkViewState: CoachmarkViewState,
    onToolbarActionClick: (ToolbarViewData.ToolbarAction) -> Unit,
    onArticlePagerInteraction: (ArticlePagerInteraction) -> Unit,
    onTextToSpeechCoachmarkDismissed: () -> Unit
) {
    // Stays null until the toolbar reports where the TextToSpeech action sits. The coachmark
    // receives null until then.
    var textToSpeechToolbarActionBounds: Rect? by remember { mutableStateOf(null) }
    // The toolbar reports bounds for its actions through this local. Only the TextToSpeech
    // action's bounds are stored; all others are ignored.
    CompositionLocalProvider(
        ToolbarLocals.LocalToolbarActionBounds provides { action, bounds ->
            if (action == ToolbarViewData.ToolbarAction.TextToSpeech) textToSpeechToolbarActionBounds =
                bounds
        }
    ) {
        ArticleToolbarScreen(
            state = toolbarViewState,
            onNavigationClick = { onArticlePagerInteraction(ArticlePagerInteraction.OnBackClick) },
            onToolbarActionClicked = onToolbarActionClick,
        )
        // Emitted after the toolbar and anchored to the stored action rectangle, so its position
        // follows the latest reported bounds.
        ArticleTextToSpeechCoachMark(
            coachmarkViewState = coachmarkViewState,
            rect = textToSpeechToolbarActionBounds,
            onTextToSpeechCoachmarkDismissed = onTextToSpeechCoachmarkDismissed
        )
    }
}
