/*
 * Extends the PSPDFKit UI fragment so that taps on a page become article clicks in the viewer view
 * model, and builds the restricted activity configuration the viewer opens with. A tap that has a
 * page position goes to clickOnArticle with its y coordinate flipped against the first page's
 * height. A tap without a position falls through to the default handling.
 */
package nl.pellatix.feature.cnv.viewer.viewer.document

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.PdfUiFragment
import nl.pellatix.feature.cnv.viewer.R
import nl.pellatix.feature.cnv.viewer.main.CnvViewerViewModel

internal class PdfDocumentFragment : PdfUiFragment() {

    /**
     * Obtained through activityViewModels, so this fragment shares the instance held by its
     * hosting activity.
     */
    private val viewModel: CnvViewerViewModel by activityViewModels()

    /**
     * When pagePosition is null, the superclass handling decides the result. Otherwise the view
     * model's answer is returned as whether the click was handled.
     */
    override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {
        return pagePosition?.let {
            // Flip the y-axis using the height of the first page
            val pageSize = document.getPageSize(0)
            // The height always comes from page 0, whatever pageIndex is, so the flip assumes
            // every page has the first page's height.
            val height = pageSize.height
            // Example: with a first-page height of 800 and a tap at y 200, clickOnArticle receives
            // y 600, measured from the opposite edge of the page.
            viewModel.clickOnArticle(pageIndex, it.x, height - it.y)
        } ?: super.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
    }

    companion object {

        /**
         * Sets zoom to at most 5x, shows the first page alone, and uses a scrollable thumbnail bar
         * and the given title. It turns off or hides editing, lists, search, sharing, printing,
         * copy-paste, outline, settings, navigation buttons and page labels.
         */
        fun provideConfiguration(context: Context, title: String): PdfActivityConfiguration {

            return PdfActivityConfiguration.Builder(context)
                    .maxZoomScale(5f)
                    .firstPageAlwaysSingle(true)
                    .disableAnnotationEditing()
                    .backgroundColor(ContextCompat.getColor(context, R.color.design_default_color_background))
                    .disableAnnotationList()
                    .disableBookmarkEditing()
                    .disableBookmarkList()
                    .disableSearch()
                    .disableDocumentEditor()
                    .disableDocumentInfoView()
                    .disableFormEditing()
                    .disablePrinting()
                    .hideDocumentTitleOverlay()
                    .setEnabledShareFeatures(ShareFeatures.none())
                    .hideSettingsMenu()
                    .hideNavigationButtons()
                    .disableCopyPaste()
                    .disableOutline()
                    .setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE)
                    .hidePageLabels()
                    .title(title)
                    .build()

        }

    }
}
