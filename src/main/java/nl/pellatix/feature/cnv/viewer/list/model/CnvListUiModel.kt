package nl.pellatix.feature.cnv.viewer.list.model

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

/**
 * Model for the Fragment to know what to display.
 */
sealed class CnvListUiModel {

    /**
     * Load all the available CNV.
     */
    data class Success(val list: List<PdfReference>) : CnvListUiModel()

    /**
     * What to do if a unexpected error occurs.
     */
    data class Error(val throwable: Throwable) : CnvListUiModel()

    /**
     * Show empty screen.
     */
    object Empty : CnvListUiModel()
}
