// Stand-in for the PSPDFKit (Nutrient) PDF SDK's viewer activity (com.pspdfkit.ui.PdfActivity, a commercial SDK
// no registry serves): the members the app's PdfSdkActivity overrides and reads. It renders no pages: it shows
// the document's file name, keeps the current page index and hands page clicks to onPageClick.
package com.pspdfkit.ui

import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument

open class PdfActivity : AppCompatActivity() {

    /** The page shown; the stand-in has no pages to turn, so it only keeps the value. */
    var pageIndex: Int = 0

    /** The fragment that would host the document view. */
    var pdfFragment: PdfFragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pdfFragment = PdfFragment()
        pageIndex = intent.getIntExtra(PdfActivityIntentBuilder.EXTRA_PAGE_INDEX, 0)
        setContentView(TextView(this).apply {
            text = intent.getStringExtra(PdfActivityIntentBuilder.EXTRA_TITLE)
                ?: intent.data?.let(Uri::getLastPathSegment).orEmpty()
        })
    }

    /**
     * Called for a tap on a page; returns true when the tap was handled.
     */
    open fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean = false
}
