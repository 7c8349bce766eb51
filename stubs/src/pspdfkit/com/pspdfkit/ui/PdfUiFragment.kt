// Stand-in for the PSPDFKit (Nutrient) PDF SDK's viewer fragment (com.pspdfkit.ui.PdfUiFragment and its builder,
// a commercial SDK no registry serves): the members the classic-paper browser (nl/pellatix/feature/cnv) calls.
// A plain renderer: it reads the document named by its arguments, counts its pages and shows the current page
// number on a blank view; a tap reports a page click at the tap's position. No PDF content is drawn.
package com.pspdfkit.ui

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.providers.ContentResolverDataProvider
import com.pspdfkit.jetpack.compose.views.countPages
import com.pspdfkit.jetpack.compose.views.pageSizes

open class PdfUiFragment : Fragment() {

    /** The opened document; null until the view is created or when it could not be read. */
    var document: PdfDocument? = null
        private set

    var pageIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uri = requireArguments().getParcelable<Uri>(ARG_URI) ?: return
        document = runCatching {
            val provider = ContentResolverDataProvider(uri)
            val text = String(provider.read(requireContext()), Charsets.ISO_8859_1)
            PdfDocument(provider.uid, countPages(text), pageSizes(text))
        }.getOrNull()
        val shown = document ?: return
        (view as TextView).text = "${pageIndex + 1} / ${shown.pageCount}"
        view.setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_UP &&
                onPageClick(shown, pageIndex, event, PointF(event.x, event.y), null)
        }
    }

    /** Called for a tap on a page; returns true when the tap was handled. */
    open fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean = false

    companion object {
        internal const val ARG_URI = "com.pspdfkit.ui.PdfUiFragment.URI"
        internal const val ARG_TITLE = "com.pspdfkit.ui.PdfUiFragment.TITLE"
    }
}

/** Builds a [PdfUiFragment] (or a subclass) for the document at a URI. */
class PdfUiFragmentBuilder private constructor(private val uri: Uri) {
    private var fragmentClass: Class<out PdfUiFragment> = PdfUiFragment::class.java
    private var configuration: PdfActivityConfiguration? = null

    fun fragmentClass(fragmentClass: Class<out PdfUiFragment>) = apply { this.fragmentClass = fragmentClass }

    fun configuration(configuration: PdfActivityConfiguration) = apply { this.configuration = configuration }

    fun build(): PdfUiFragment = fragmentClass.getDeclaredConstructor().newInstance().apply {
        arguments = Bundle().apply {
            putParcelable(PdfUiFragment.ARG_URI, uri)
            putString(PdfUiFragment.ARG_TITLE, configuration?.title)
        }
    }

    companion object {
        @JvmStatic
        fun fromUri(@Suppress("UNUSED_PARAMETER") context: Context, documentUri: Uri) = PdfUiFragmentBuilder(documentUri)
    }
}
