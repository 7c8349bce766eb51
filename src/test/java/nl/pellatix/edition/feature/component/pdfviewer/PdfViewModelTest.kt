/*
 * Tests PdfViewModel's zoom rules with a real PdfActivityConfigurationProvider, calling its
 * callbacks in the order a viewer would. JUnit builds a new model for each test, so state from one
 * test never reaches the other.
 */
package nl.pellatix.edition.feature.component.pdfviewer

import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfActivityConfigurationProvider
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewModel
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The classic paper's zoom rules: pinching out from a resting, unzoomed page opens the page overview. */
class PdfViewModelTest {
    private val model = PdfViewModel(PdfActivityConfigurationProvider())

    @Test
    fun pinchOutOpensTheOverviewOnlyFromARestingUnzoomedPage() {
        model.onDocumentLoaded()

        // No resting scale has been stored yet, so zooming out to 0.8 keeps the page instead of
        // opening the overview.
        model.onZoomChanged(0.8f)
        assertEquals(PdfViewState.Content.Page, model.viewState.value)

        model.onZoomChanged(1.0f)
        assertTrue(model.verticalScrollEnabled.value)
        // Storing 1.0 as the idle scale marks the page as resting and unzoomed. Only after this
        // does 0.85 switch to the overview and stop vertical scrolling.
        model.storeInteractionIdlePdfScaleFactor(1.0f)
        model.onZoomChanged(0.85f)
        assertEquals(PdfViewState.Content.Overview, model.viewState.value)
        assertFalse(model.verticalScrollEnabled.value)
    }

    @Test
    fun zoomingInStopsVerticalScrollingAndAFailedLoadIsAnError() {
        // A scale of 1.05 still allows vertical scrolling, while 1.5 stops it.
        model.onZoomChanged(1.05f)
        assertTrue(model.verticalScrollEnabled.value)
        model.onZoomChanged(1.5f)
        assertFalse(model.verticalScrollEnabled.value)

        // With a null cause, the error state carries the text "Unknown error".
        model.onDocumentLoadFailed(null)
        assertEquals(PdfViewState.Error("Unknown error"), model.viewState.value)
    }
}
