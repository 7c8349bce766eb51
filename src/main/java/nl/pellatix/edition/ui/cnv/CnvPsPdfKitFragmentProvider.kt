/*
 * Creates the PDF viewer fragment for a file URI. Pages scroll horizontally and each one fits to
 * width, with no zoom-out bounce and no loading drawable. The viewer always opens without
 * restoring the last viewed page.
 */
package nl.pellatix.edition.ui.cnv

import android.net.Uri
import androidx.fragment.app.Fragment
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.ui.PdfFragment

@Deprecated(
    message = "This class will be removed once the CNV feature is stable"
)
class CnvPsPdfKitFragmentProvider : CnvFragmentProvider {
    /**
     * Each call builds a new configuration and a new fragment, so nothing is shared between the
     * fragments it returns.
     */
    override fun cnvFragment(fileUri: String): Fragment {
        val pdfConfig = PdfConfiguration
            .Builder()
            .scrollDirection(PageScrollDirection.HORIZONTAL)
            .fitMode(PageFitMode.FIT_TO_WIDTH)
            .zoomOutBounce(false)
            .loadingProgressDrawable(null)
            .restoreLastViewedPage(false)
            .build()
        return PdfFragment.newInstance(
            Uri.parse(fileUri),
            pdfConfig
        ).apply {
            // Consume long presses on the document
            setOnDocumentLongPressListener { _, _, _, _, _ -> true }
        }
    }
}
