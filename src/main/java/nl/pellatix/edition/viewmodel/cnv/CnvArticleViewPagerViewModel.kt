package nl.pellatix.edition.viewmodel.cnv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.pellatix.common.ui.UnknownViewError
import nl.pellatix.common.ui.ViewState
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPageNr
import nl.pellatix.local.cnv.ArticleBundleReader

/**
 * The articles of a classic paper's article bundle (the JSON file the paper was unpacked with), each
 * with the number of the page it is on.
 */
class CnvArticleViewPagerViewModel : ViewModel() {
    private val _viewState = MutableLiveData<ViewState<List<CnvArticleDataWithPageNr>>>()
    val viewState: LiveData<ViewState<List<CnvArticleDataWithPageNr>>> = _viewState

    fun fetchArticles(articleDataBundlePath: String) {
        _viewState.value = ViewState.Loading
        viewModelScope.launch {
            val bundle = withContext(Dispatchers.IO) {
                runCatching { ArticleBundleReader.fromFile(File(articleDataBundlePath)) }.getOrNull()
            }
            _viewState.value = bundle?.let {
                ViewState.Success(it.pages.flatMap { page -> page.articles.map { article -> CnvArticleDataWithPageNr(article, page.nr) } })
            } ?: ViewState.Failure(UnknownViewError)
        }
    }

    fun sortArticles(articles: List<CnvArticleDataWithPageNr>): List<CnvArticleDataWithPageNr> =
        articles.sortedBy { it.pageNr }

    /** An article without title and body has nothing to show. */
    fun filterEmptyArticles(articles: List<CnvArticleDataWithPageNr>): List<CnvArticleDataWithPageNr> =
        articles.filterNot { it.articleDataArticle.title.isBlank() && it.articleDataArticle.body.element.isEmpty() }

    // The older PDF edition's analytics (unnamed newPdfEvent) is not built; these events go nowhere.
    fun trackCnvArticleOpenEvent(publicationDate: Long, position: Int, article: ArticleDataArticle) = Unit

    fun trackCnvArticleSwipeEvent(publicationDate: Long, position: Int, article: ArticleDataArticle) = Unit
}
