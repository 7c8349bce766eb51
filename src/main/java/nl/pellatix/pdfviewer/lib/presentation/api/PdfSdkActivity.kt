/*
 * A PDF viewer activity that turns taps on article regions of a page into launches of an
 * article-detail screen. The article layout is parsed lazily with Moshi from a JSON file whose
 * path comes from the intent. The detail activity's class name also comes from the intent.
 * onPageClick matches the tap against every article box, and on a hit it starts the detail intent
 * through resultLauncher, whose returned "page_nr" moves the viewer. Long presses are swallowed in
 * both onCreate overloads, and onDestroy broadcasts a cancel event locally.
 */
package nl.pellatix.pdfviewer.lib.presentation.api

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.PdfActivity
import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.File
import nl.pellatix.common.extensions.between
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.pdfviewer.lib.data.util.FileUtil

@Deprecated("")
class PdfSdkActivity : PdfActivity() {

    /**
     * Parsed once, on first access. onPageClick only reaches it after checking that the path is
     * non-empty.
     */
    private val data: ArticleDataBundle? by lazy(LazyThreadSafetyMode.NONE) {
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<ArticleDataBundle> = moshi.adapter(ArticleDataBundle::class.java)
        jsonAdapter.fromJson(FileUtil.readFileToString(File(_articleBundleLocation)))
    }

    /**
     * A missing extra becomes an empty string, which onPageClick treats as having no article
     * bundle.
     */
    private val _articleBundleLocation: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("articleBundleLocation").orEmpty()
    }

    private val articleDetailActivityClass: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("ARTICLE_DETAIL_ACTIVITY_CLASS")
    }

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.apply {
                // If the result has no "page_nr" extra, the current pageIndex is kept as the
                // default.
                pageIndex = getIntExtra("page_nr", pageIndex)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // send intent to abort any background downloads for this pdfsdk
        val intent = Intent("PDFSDKACTIVITY_INTENT")
            .putExtra("EVENT_ONDESTROY", "CANCEL_DOWNLOAD")
        // Only receivers registered through LocalBroadcastManager in this process get this event.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        Tolbaaken.d("Sending intent: $intent")
    }

    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean {
        // Only ACTION_DOWN is handled. A null event also ends here, and the click is consumed.
        if (_articleBundleLocation.isEmpty() || event?.action != MotionEvent.ACTION_DOWN) return true // No article bundle available = consume clicks always
        // A null bundle, null pages or no entry for this page falls into the run block and returns
        // false, so normal viewer handling goes on.
        data?.pages?.get(pageIndex)?.apply {
            articles.forEach { article ->
                article.boxes.forEach { box ->
                    val clickX = pagePosition!!.x
                    // PDF page coordinates start at the bottom, so y is turned into a distance
                    // from the top. For example, a page height of 800 and a tap at y 700 give 100.
                    val yatheight = document.getPageSize(pageIndex).height - pagePosition.y

                    // Every box of every article is checked, so overlapping boxes can each launch
                    // an intent.
                    if (clickX.between(box.x, box.width.toFloat()) && yatheight.between(box.y, box.height.toFloat())) {
                        Tolbaaken.d("ARTICLE CLICKED = $article")

                        if (article.body.element.all { it.text.isEmpty() }
                            && article.intro.isEmpty()) {
                            // An article with no body text and no intro consumes the click at once
                            // and skips the remaining boxes.
                            return true
                        }

                        // Without a class name the hit is only logged and nothing is launched.
                        articleDetailActivityClass?.let {
                            val intent =
                                ClassicNewsPaperLauncher.createCnvArticleIntent(this@PdfSdkActivity, it, data?.publicationDate, article, _articleBundleLocation)
                            resultLauncher.launch(intent)
                        } ?: Tolbaaken.d("PdfSdkActivity: No article-detail activity class name provided!")

                    }
                }
            }
        } ?: run {
            return false
        }

        // Once page data exists the click is consumed, even if no box was hit.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Disable long clicks by returning true in the long-press listener
        pdfFragment?.setOnDocumentLongPressListener { _documentSource, _event, _showMenuOption, _pagePosition, _clickedAnnotation -> true }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Sets up the same long-press suppression for the persistent-state variant of onCreate.
        super.onCreate(savedInstanceState, persistentState)

        // Disable long clicks by returning true in the long-press listener
        pdfFragment?.setOnDocumentLongPressListener { _documentSource, _event, _showMenuOption, _pagePosition, _clickedAnnotation -> true }
    }
}
