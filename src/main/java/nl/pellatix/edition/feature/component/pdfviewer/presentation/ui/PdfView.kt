/*
 * Shows a PDF from a content URI in a PSPDFKit DocumentView, with a loading or error overlay from
 * the view model's state crossfading above it. PdfView builds the document state and forwards
 * overview changes. PdfDocumentContent adds a vertical-drag gesture that toggles the bottom
 * slider, and stores the zoom scale whenever scrolling goes idle. getPdfDocumentListener wraps the
 * load, failure, click, page-change and zoom callbacks, and each reports a PdfViewEvent to the
 * caller. A shared isPdfLoaded flag is set only at the end of the load handler; the overview
 * effects and the drag action do nothing until then.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import android.net.Uri
import android.graphics.PointF
import android.view.MotionEvent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.providers.ContentResolverDataProvider
import com.pspdfkit.jetpack.compose.interactors.DefaultListeners
import com.pspdfkit.jetpack.compose.interactors.DocumentListener
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.interactors.UiListener
import com.pspdfkit.jetpack.compose.views.DocumentView
import com.pspdfkit.listeners.scrolling.ScrollState
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.DragState
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.VerticalScrollDirection
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.getPdfZoomScaleFactor
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.isDoublePage
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.isPdfBottomSliderVisible
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.onPdfOverviewPageClick
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.onVerticalScroll
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.setPdfBottomSliderVisible
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.setPdfOverviewVisible
import nl.pellatix.edition.feature.component.pdfviewer.presentation.utils.setPdfSliderThumbnailStyle

@Composable
fun PdfView(
    modifier: Modifier = Modifier,
    pdfUri: Uri,
    backgroundColor: Color,
    interfaceBackgroundColor: Color,
    interfaceForegroundColor: Color,
    loadingOverlay: @Composable () -> Unit = { DefaultLoadingOverlay() },
    errorOverlay: @Composable () -> Unit = { DefaultErrorOverlay() },
    onPdfViewEvent: (PdfViewEvent) -> Unit,
    isOverviewVisible: Boolean,
) {
    val viewModel = hiltViewModel<PdfViewModel>()

    // Remembered without a key, so the provider keeps the URI from the first composition even if
    // pdfUri later changes.
    val documentProvider = remember {
        ContentResolverDataProvider(pdfUri)
    }
    val context = LocalContext.current
    // Keyed on the context, so a new configuration is built only when the context changes.
    val configuration = remember(context) { viewModel.getPdfActivityConfiguration(context) }
    val state = rememberDocumentState(
        dataProvider = documentProvider,
        configuration = configuration,
    )

    val haptic = LocalHapticFeedback.current
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // This flag is shared by reference with the child composables. onDocumentLoadedActions sets it
    // to true, and reading it from composition recomposes the gesture modifier once loading
    // finishes.
    val isPdfLoaded =
        remember {
            mutableStateOf(false)
        }

    // Runs on first composition and on every change of isOverviewVisible. A change that arrives
    // before loading is dropped and is not replayed later, because setting the flag does not
    // restart this effect.
    LaunchedEffect(isOverviewVisible) {
        if (isPdfLoaded.value) {
            state.setPdfOverviewVisible(isOverviewVisible)
            onPdfViewEvent(PdfViewEvent.OverviewVisible(isOverviewVisible))
        }
    }

    // The document and the crossfade share this surface, so the overlay is drawn on top of the
    // DocumentView.
    Surface(
        modifier = modifier,
        color = backgroundColor,
    ) {
        PdfDocumentContent(
            viewModel,
            state,
            interfaceBackgroundColor,
            interfaceForegroundColor,
            isPdfLoaded,
            onPdfViewEvent,
        )

        // A 1500 ms tween, so the loading overlay fades out over 1.5 s when the state turns to
        // Content. The Content branch draws nothing, which lets the document show through.
        Crossfade(
            targetState = viewState,
            animationSpec = tween(1500),
        ) { viewState ->
            when (viewState) {
                is PdfViewState.Loading -> loadingOverlay()
                is PdfViewState.Error -> errorOverlay()
                is PdfViewState.Content -> {
                    // Restarts whenever the Content variant changes. Overview opens the overview
                    // with a long-press haptic. Page only reports that the overview is hidden and
                    // leaves the document state alone. Both branches are skipped before loading.
                    LaunchedEffect(key1 = viewState) {
                        if (isPdfLoaded.value) {
                            when (viewState) {
                                PdfViewState.Content.Overview -> {
                                    state.setPdfOverviewVisible(true)
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    onPdfViewEvent(PdfViewEvent.OverviewVisible(true))
                                }

                                PdfViewState.Content.Page -> {
                                    onPdfViewEvent(PdfViewEvent.OverviewVisible(false))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PdfDocumentContent(
    viewModel: PdfViewModel,
    state: DocumentState,
    interfaceBackgroundColor: Color,
    interfaceForegroundColor: Color,
    isPdfLoaded: MutableState<Boolean>,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
) {
    // A single DragState survives recompositions and is handed to the gesture modifier.
    val dragState by remember {
        mutableStateOf(DragState())
    }
    val modifier =
        Modifier
            .fillMaxSize()
            .padding(top = 2.dp)
            .onVerticalScroll(
                isEnabled = viewModel.verticalScrollEnabled,
                dragState = dragState,
                verticalScrollDirection =
                when (isPdfLoaded.value && state.isPdfBottomSliderVisible()) {
                    // While the slider is showing the gesture is given ScrollDown, and otherwise
                    // ScrollUp, which is also what it gets before loading.
                    true -> VerticalScrollDirection.ScrollDown
                    false -> VerticalScrollDirection.ScrollUp
                },
                onVerticalScroll = remember(isPdfLoaded, state) {
                    { direction: VerticalScrollDirection ->
                        if (isPdfLoaded.value) {
                            // An upward drag shows the bottom slider and a downward drag hides it.
                            // Drags are ignored until the document has loaded.
                            state.setPdfBottomSliderVisible(
                                when (direction) {
                                    VerticalScrollDirection.ScrollUp -> true
                                    VerticalScrollDirection.ScrollDown -> false
                                },
                            )
                        }
                    }
                },
            )

    val pdfDocumentListener =
        getPdfDocumentListener(
            viewModel,
            state,
            interfaceBackgroundColor,
            interfaceForegroundColor,
            isPdfLoaded,
            onPdfViewEvent,
        )

    // Only IDLE stores the scale factor, so the value kept is the zoom at the moment scrolling or
    // pinching ends. Every other scroll state is ignored.
    val onScroll: (scrollState: ScrollState) -> Unit = remember(viewModel, state) {
        { scrollState ->
            when (scrollState) {
                ScrollState.IDLE -> {
                    viewModel.storeInteractionIdlePdfScaleFactor(state.getPdfZoomScaleFactor())
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    // The listeners are remembered lambdas, so the manager receives stable callbacks across
    // recompositions.
    val documentManager = getDefaultDocumentManager(
        documentListener = pdfDocumentListener,
        uiListener = UiListener(onDocumentScroll = onScroll)
    )

    DocumentView(
        documentState = state,
        modifier = modifier,
        manager = documentManager,
    )
}

@Composable
private fun getPdfDocumentListener(
    viewModel: PdfViewModel,
    state: DocumentState,
    interfaceBackgroundColor: Color,
    interfaceForegroundColor: Color,
    isPdfLoaded: MutableState<Boolean>,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
): DocumentListener {
    // Every captured value is a key, so a new colour or callback produces a new handler instead of
    // a stale one.
    val onDocumentLoaded: (PdfDocument) -> Unit = remember(
        state,
        isPdfLoaded,
        viewModel,
        interfaceBackgroundColor,
        interfaceForegroundColor,
        onPdfViewEvent,
    ) {
        {
            onDocumentLoadedActions(
                state,
                isPdfLoaded,
                viewModel::onDocumentLoaded,
                viewModel::onOverviewPageClick,
                interfaceBackgroundColor,
                interfaceForegroundColor,
                onPdfViewEvent,
            )
        }
    }

    // The throwable's message may be null. It is passed unchanged to both the view model and the
    // Failed event.
    val onDocumentLoadFailed: (Throwable) -> Unit = remember(viewModel, onPdfViewEvent) {
        {
            val reason = it.message
            viewModel.onDocumentLoadFailed(reason)
            onPdfViewEvent(PdfViewEvent.Failed(reason))
        }
    }

    // Only the page index and the page position are used. The result of onPageClickActions is
    // returned to PSPDFKit as is.
    val onPageClick: (
        pdfDocument: PdfDocument,
        pageIndex: Int,
        event: MotionEvent,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ) -> Boolean = remember(state, onPdfViewEvent) {
        { _, pageIndex, _, pagePosition, _ ->
            onPageClickActions(state, pagePosition, pageIndex, onPdfViewEvent)
        }
    }

    val onPageChanged: (pdfDocument: PdfDocument, pageIndex: Int) -> Unit = remember(state, onPdfViewEvent) {
        { _, pageIndex ->
            onPageChangedActions(state, pageIndex, onPdfViewEvent)
        }
    }

    val onDocumentZoomed: (pdfDocument: PdfDocument, pageIndex: Int, zoom: Float) -> Unit = remember(
        viewModel,
        state,
        onPdfViewEvent,
    ) {
        { _, pageIndex, zoom ->
            onDocumentZoomedActions(state, zoom, pageIndex, onPdfViewEvent, viewModel::onZoomChanged)
        }
    }

    return DefaultListeners.documentListeners(
        onDocumentLoaded = onDocumentLoaded,
        onDocumentLoadFailed = onDocumentLoadFailed,
        onPageClick = onPageClick,
        onPageChanged = onPageChanged,
        onDocumentZoomed = onDocumentZoomed,
    )
}

private fun onPageChangedActions(
    state: DocumentState,
    pageIndex: Int,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
) {
    // This is null when the state has no document source, and the event then carries a null id.
    val pdfDocumentUid = state.documentSource?.uid
    // Any page change hides the bottom slider before the new page is reported.
    state.setPdfBottomSliderVisible(isVisible = false)
    onPdfViewEvent(PdfViewEvent.PageVisible(pageIndex, state.isDoublePage(pageIndex), pdfDocumentUid))
}

private fun onDocumentZoomedActions(
    state: DocumentState,
    zoom: Float,
    pageIndex: Int,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
    onZoomChanged: (Float) -> Unit,
) {
    // The order is fixed: hide the slider, tell the view model the zoom, then emit the Zoom event
    // with the page it happened on.
    state.setPdfBottomSliderVisible(isVisible = false)
    onZoomChanged(zoom)
    onPdfViewEvent(PdfViewEvent.Zoom(pageIndex, zoom))
}

private fun onPageClickActions(
    state: DocumentState,
    pagePosition: PointF?,
    pageIndex: Int,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
): Boolean {
    // A tap while the slider is visible only closes the slider and is not reported as a page
    // click. A tap with a null page position is not reported either. Every branch returns false,
    // so this listener never marks the click as handled.
    if (state.isPdfBottomSliderVisible()) {
        state.setPdfBottomSliderVisible(isVisible = false)
    } else if (pagePosition != null) {
        onPdfViewEvent(PdfViewEvent.PageClick(pageIndex, pagePosition.x, pagePosition.y))
    }
    return false
}

private fun onDocumentLoadedActions(
    state: DocumentState,
    isPdfLoaded: MutableState<Boolean>,
    onDocumentLoaded: () -> Unit,
    onOverviewPageClick: () -> Unit,
    interfaceBackgroundColor: Color,
    interfaceForegroundColor: Color,
    onPdfViewEvent: (PdfViewEvent) -> Unit,
) {
    // The page index is read from the UI at load time and reported in Loaded, together with the
    // double-page check and the source uid.
    val pageIndex = state.documentConnection.pdfUi.pageIndex

    onPdfViewEvent(
        PdfViewEvent.Loaded(
            page = pageIndex,
            isDoublePageVisible = state.isDoublePage(pageIndex),
            id = state.documentSource?.uid,
        ),
    )
    // The view model is notified only after the Loaded event has been emitted.
    onDocumentLoaded()
    // The overview click handler is registered on each load and closes over the same state and
    // callbacks.
    state.onPdfOverviewPageClick {
        // Picking a page in the overview hides the slider and closes the overview
        state.setPdfBottomSliderVisible(isVisible = false, animated = false)
        onOverviewPageClick()
        onPdfViewEvent(PdfViewEvent.OverviewVisible(false))
    }
    // Thumbnails in the slider take the caller's interface colours: background for the fill and
    // foreground for the selection border.
    state.setPdfSliderThumbnailStyle(
        background = interfaceBackgroundColor,
        selectionBorder = interfaceForegroundColor,
    )
    // This is set last, so the actions gated on the flag run only after the handlers and thumbnail
    // styles are in place.
    isPdfLoaded.value = true
}

/**
 * Fills the whole area with white and hides the document while it loads.
 */
@Composable
private fun DefaultLoadingOverlay() {
    Box(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize(),
    )
}

/**
 * Identical to the loading overlay: a full-size white box that covers the document after a
 * failure.
 */
@Composable
private fun DefaultErrorOverlay() {
    Box(
        modifier =
        Modifier
            .background(color = Color.White)
            .fillMaxSize(),
    )
}
