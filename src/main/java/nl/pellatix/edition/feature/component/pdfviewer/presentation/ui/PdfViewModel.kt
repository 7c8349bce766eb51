package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfActivityConfigurationProvider

@HiltViewModel
internal class PdfViewModel @Inject constructor(private val pdfActivityConfigurationProvider: PdfActivityConfigurationProvider) :
    ViewModel() {

    /**
     * Stays Loading until onDocumentLoaded or onDocumentLoadFailed is called.
     */
    private val _viewState = MutableStateFlow<PdfViewState>(PdfViewState.Loading)
    internal val viewState: StateFlow<PdfViewState> = _viewState

    /**
     * False until a zoom in the 0.9 to 1.1 range is reported.
     */
    private val _verticalScrollEnabled = MutableStateFlow(false)
    internal val verticalScrollEnabled: StateFlow<Boolean> = _verticalScrollEnabled

    private val _interactionIdlePdfScaleFactor = MutableStateFlow<Float?>(null)

    fun getPdfActivityConfiguration(context: Context): PdfActivityConfiguration = pdfActivityConfigurationProvider.buildPdfConfiguration(context)

    fun onDocumentLoaded() {
        _viewState.value = PdfViewState.Content.Page
    }

    fun onOverviewPageClick() {
        _viewState.value = PdfViewState.Content.Page
    }

    fun onZoomChanged(scaleFactor: Float) {
        when {
            // The overview opens only when zooming below 0.9 from an idle unzoomed state, not
            // while settling back from a zoom-in.
            scaleFactor <= 0.9f && isPreviouslyZoomedInAndIdle() -> {
                _viewState.value = PdfViewState.Content.Overview
                _verticalScrollEnabled.value = false
            }

            // Exactly 0.9 reaches this branch when the idle check fails. Below 0.9 without it,
            // nothing changes.
            isInDefaultRange(scaleFactor) -> _verticalScrollEnabled.value = true

            scaleFactor > 1.1f -> _verticalScrollEnabled.value = false

            else -> Unit // do nothing
        }
    }

    fun onDocumentLoadFailed(message: String?) {
        // A null message still produces an Error state with a fallback text.
        _viewState.value = PdfViewState.Error(message ?: "Unknown error")
    }

    /**
     * This method is used to store the interaction idle pdf scale factor.
     * Interaction idle pdf scale factor is the scale factor after the zoom action has completed.
     * This is used to determine whether the overview should be shown or not.
     *
     * [isPreviouslyZoomedInAndIdle]
     *
     */
    fun storeInteractionIdlePdfScaleFactor(scaleFactor: Float?) {
        _interactionIdlePdfScaleFactor.value = scaleFactor
    }

    /**
     * This method checks if the pdf was previously zoomed in and idle.
     * This is used to determine if the overview should be shown or not.
     *
     */
    private fun isPreviouslyZoomedInAndIdle(): Boolean =
        _interactionIdlePdfScaleFactor.value?.let {
            isInDefaultRange(it)
        } ?: false

    /**
     * Both bounds are inclusive.
     */
    private fun isInDefaultRange(scaleFactor: Float) = scaleFactor in 0.9f..1.1f

    companion object
}
