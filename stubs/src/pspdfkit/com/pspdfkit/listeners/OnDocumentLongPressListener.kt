// Stand-in for the PSPDFKit (Nutrient) PDF SDK's long-press listener (com.pspdfkit.listeners, a commercial SDK
// no registry serves).
package com.pspdfkit.listeners

import android.graphics.PointF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument

fun interface OnDocumentLongPressListener {
    fun onDocumentLongPress(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        longPressedAnnotation: Annotation?,
    ): Boolean
}
