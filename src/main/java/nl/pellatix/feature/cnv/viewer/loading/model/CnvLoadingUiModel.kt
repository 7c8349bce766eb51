/*
 * Represents the loading screen's state as a closed set: in progress with a percentage, failed
 * with a retry flag and optional message, or done with the loaded edition, so a `when` over it can
 * be exhaustive.
 */
package nl.pellatix.feature.cnv.viewer.loading.model

import android.content.Context
import androidx.annotation.StringRes
import nl.pellatix.domain.cnv.pdf.data.enity.ClassicNewspaper
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.feature.cnv.viewer.R

sealed class CnvLoadingUiModel {

    data class Loading(
        private val pdfReference: PdfReference,
        val percentage: Float
    ) : CnvLoadingUiModel()

    data class Error(
        val canRetry: Boolean = true,
        private val message: String? = null,
        @StringRes private val stringRes: Int? = null
    ) : CnvLoadingUiModel() {
        // Explicit message first, then the string resource, then a generic fallback
        fun getMessage(context: Context): String {
            // With message null and stringRes set, the resource text is returned; with both null,
            // the text of cnv_unknown_error is returned.
            return message
                ?: stringRes.takeIf { it != null }
                    ?.let { context.getString(it) }
                ?: context.getString(R.string.cnv_unknown_error)
        }
    }

    data class Success(val cnv: ClassicNewspaper) : CnvLoadingUiModel()
}
