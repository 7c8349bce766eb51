/*
 * Loads a newspaper PDF for a publication date and turns each status the use case emits into a UI
 * model held in LiveData. It also maps taps on a page to articles. Taps are resolved only against
 * the most recent Success model, so clickOnArticle returns false until loadCnv has delivered one
 * that includes article data.
 */
package nl.pellatix.feature.cnv.viewer.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import nl.pellatix.common.extensions.between
import nl.pellatix.common.extensions.launch
import nl.pellatix.common.extensions.mutable
import nl.pellatix.common.extensions.single
import nl.pellatix.common.utils.SingleLiveEvent
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate
import nl.pellatix.domain.cnv.pdf.data.enity.toDate
import nl.pellatix.domain.cnv.pdf.data.response.CnvError
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus
import nl.pellatix.domain.cnv.pdf.domain.usecase.GetClassicNewspaper
import nl.pellatix.feature.cnv.viewer.R
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel

@HiltViewModel
class CnvViewerViewModel @Inject constructor(
    private val getClassicNewspaper: GetClassicNewspaper
) : ViewModel() {

    /**
     * Holds the latest loading state. Only loadCnv writes it, and clickOnArticle reads it to find
     * article boxes.
     */
    val loadCnvModel: LiveData<CnvLoadingUiModel> = MutableLiveData()

    /**
     * Carries the tapped article to observers, posted at most once per call to clickOnArticle.
     */
    val onArticleClick: LiveData<ArticleDataArticle> = SingleLiveEvent()

    /**
     * Returns the launched Job so a caller can cancel the collection. Each call starts a new
     * collection that posts into the same LiveData.
     */
    fun loadCnv(date: PublicationDate): Job = launch {
        // The flow is collected on the IO dispatcher, so results are published with postValue,
        // because setValue must be called on the main thread.
        withContext(Dispatchers.IO) {
            getClassicNewspaper
                .execute(date.toDate())
                .map {
                    // Progress updates become Loading with their percentage. A cancelled download
                    // or a missing date gives a non-retryable Error. Download, unzip and status
                    // failures are retryable and carry the error class's simple name as the
                    // message, for example FailedToUnzipError.
                    when (it) {
                        is Result.Success -> when (val status = it.value) {
                            is CnvStatus.DownloadCancelled -> CnvLoadingUiModel.Error(canRetry = false)
                            is CnvStatus.Success -> CnvLoadingUiModel.Success(status.cnv)
                            is CnvStatus.Update -> CnvLoadingUiModel.Loading(
                                status.pdfReference,
                                status.percentage
                            )
                        }
                        is Result.Error -> when (val error = it.error) {
                            is CnvError.CnvNotFoundForRequestedDate ->
                                CnvLoadingUiModel.Error(
                                    canRetry = false,
                                    stringRes = R.string.cnv_not_found_for_date
                                )
                            is CnvError.FailedToDownloadError,
                            is CnvError.FailedToUnzipError,
                            is CnvError.InvalidStatusError ->
                                CnvLoadingUiModel.Error(
                                    canRetry = true,
                                    message = error::class.java.simpleName
                                )
                        }
                    }
                }
                .catch {
                    // An exception from the use case or from the mapping ends the flow and posts a
                    // non-retryable Error with the exception's message, which may be null.
                    loadCnvModel.mutable().postValue(
                        CnvLoadingUiModel.Error(canRetry = false, message = it.message)
                    )
                }
                .collect {
                    // Each emission replaces the previous state, so many Loading values can arrive
                    // before the final one.
                    loadCnvModel.mutable().postValue(it)
                }
        }
    }

    fun clickOnArticle(
        pageNr: Int,
        x: Float,
        y: Float
    ): Boolean {
        // The value is read directly, so a state that was posted but not yet delivered on the main
        // thread is not seen here.
        return when (val result = loadCnvModel.value) {
            is CnvLoadingUiModel.Success -> {
                val articleDataBundle = result.cnv?.articleDataBundle

                if (articleDataBundle != null) {
                    // Articles are checked in page order and the first box that contains the point
                    // wins.
                    articleDataBundle.pages[pageNr]
                        .articles.forEach {
                            // Articles with an empty text element and no intro are not clickable
                            val flag = it.body.element.any { element ->
                                element.text.isEmpty()
                            } && it.intro.isEmpty()

                            if (!flag) {
                                it.boxes.forEach { box ->
                                    if (x.between(box.x, box.width) &&
                                        y.between(box.y, box.height)
                                    ) {
                                        // The return exits clickOnArticle from inside the inline
                                        // forEach lambdas, which stops the search.
                                        onArticleClick.single().postValue(it)
                                        return true
                                    }
                                }
                            }
                        }
                    // Reached when no clickable article on the page has a box containing the
                    // point.
                    false
                } else {
                    false
                }
            }
            else -> false
        }
    }
}
