/*
 * Shows one classic-paper article: the arguments from createInstanceArgs carry the article, which
 * onViewCreated unpacks into the title, intro and body views. The body's text size follows
 * largeText; toggleTextSizeUI flips it and resizes a live body at once, and onViewCreated
 * reapplies the large size whenever the view is rebuilt.
 */
package nl.pellatix.edition.ui.cnv

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPageNr

/**
 * One article of the classic paper: its title, intro and body text. The text size button of the
 * activity's toolbar switches between the normal and a larger text size.
 */
class CnvArticleDetailsFragment : Fragment() {
    /**
     * Lives on the fragment, not the view, so the choice outlasts a destroyed and rebuilt view.
     */
    private var largeText = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cnv_article_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no article this returns before any text is set, leaving the views
        // empty.
        @Suppress("DEPRECATION")
        val article = arguments?.getParcelable<CnvArticleDataWithPageNr>(ARG_ARTICLE)?.articleDataArticle ?: return
        view.findViewById<TextView>(R.id.cnvArticleTitle)!!.text = article.title
        view.findViewById<TextView>(R.id.cnvArticleIntro)!!.text = article.intro
        // Paragraphs are split by a blank line: "A", "B" give "A\n\nB".
        view.findViewById<TextView>(R.id.cnvArticleBody)!!.text = article.body.element.joinToString("\n\n") { it.text }
        if (largeText) view.findViewById<TextView>(R.id.cnvArticleBody)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
    }

    fun toggleTextSizeUI() {
        largeText = !largeText
        // The flag flips even without a view; onViewCreated applies it later.
        val body = view?.findViewById<TextView>(R.id.cnvArticleBody) ?: return
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (largeText) 20f else 16f)
    }

    companion object {
        private const val ARG_PUBLICATION_DATE = "publication_date"
        private const val ARG_ARTICLE = "article"

        fun createInstanceArgs(publicationDate: Long, article: CnvArticleDataWithPageNr): Bundle =
            bundleOf(ARG_PUBLICATION_DATE to publicationDate, ARG_ARTICLE to article)
    }
}
