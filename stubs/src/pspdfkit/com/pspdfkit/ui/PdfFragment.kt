// Stand-in for the PSPDFKit (Nutrient) PDF SDK's document fragment (com.pspdfkit.ui.PdfFragment, a commercial
// SDK no registry serves): it only keeps the long-press listener the app sets.
package com.pspdfkit.ui

import com.pspdfkit.listeners.OnDocumentLongPressListener

class PdfFragment {
    var onDocumentLongPressListener: OnDocumentLongPressListener? = null
        private set

    fun setOnDocumentLongPressListener(listener: OnDocumentLongPressListener?) {
        onDocumentLongPressListener = listener
    }
}
