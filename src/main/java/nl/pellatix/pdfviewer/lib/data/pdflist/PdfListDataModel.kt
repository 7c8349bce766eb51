/*
 * Merges a PDF list from a server with the PDFs found in a local save folder, and reports each
 * result to one current callback. The constructor subscribes at once to the server list stream on
 * the io scheduler and observes on the main thread. Each server response triggers a local scan,
 * and the merged or fallback result goes through toUI to `_callback`. getFullPdfList replaces that
 * callback and asks the server model to assemble. The default callback feeds the subject that
 * bindToPdfList exposes, and the passed CompositeDisposable owns the subscription.
 */
package nl.pellatix.pdfviewer.lib.data.pdflist

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.pdfviewer.lib.data.pdflist.sublists.LocalListRepository
import nl.pellatix.pdfviewer.lib.data.pdflist.sublists.ServerListDataModel
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListAssembleResponse
import nl.pellatix.pdfviewer.lib.domain.util.ThreadHelper

class PdfListDataModel(private val _pdfSaveLocation: File,
                       endPoint: String,
                       private val _disposable: CompositeDisposable) : ThreadHelper {

    internal val _pdfListSubject = PublishSubject.create<PdfListAssembleResponse>()
    private val _serverListDataModel = ServerListDataModel(endPoint)
    /**
     * Subscribers to bindToPdfList get results only while `_callback` is this default, and a
     * PublishSubject replays nothing to late subscribers.
     */
    private val _defaultCallback: (PdfListAssembleResponse) -> Unit = {
        _pdfListSubject.onNext(it)
    }
    /**
     * Each getFullPdfList call replaces this, and nothing sets it back to the default.
     */
    internal var _callback = _defaultCallback
    /**
     * Stays empty until a PdfList result arrives, either merged with the server list or local
     * only.
     */
    var pdfList: List<PdfReference> = ArrayList()
        private set

    init {
        _disposable.add(_serverListDataModel.bindToServerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ serverListAssembleResponse ->
                    when (serverListAssembleResponse) {
                        is PdfListAssembleResponse.PdfList -> {
                            // This scan runs on the main thread, because observeOn comes before
                            // subscribe.
                            val localList = LocalListRepository.assembleLocalList(_pdfSaveLocation)
                            // Example: local A (id 1, with file) plus server A' (id 1, no file)
                            // and B (id 2). The union keeps A and A', and the sort puts false (has
                            // a file) first. distinctBy then keeps A over A'. The final order
                            // follows the text of `publicationDate.toString()`.
                            when (localList) {
                                is PdfListAssembleResponse.PdfList -> {
                                    // Local copies first, so they win over server entries with the same publication id
                                    pdfList = localList.pdfList.union(serverListAssembleResponse.pdfList)
                                            .sortedBy { it.fileLocation == null }
                                            .distinctBy { it.publicationId }
                                            .sortedBy { it.publicationDate.toString() }
                                    pdfList.forEach { item ->
                                        val logger = Tolbaaken.logger
                                        if (logger != null) {
                                            Tolbaaken.log(logger, null, "Complete list item: $item", null, TolbaakenLogLevel.Debug)
                                        }
                                    }
                                    // The flag is false here and true in the local-only branch
                                    // below.
                                    toUI { _callback(PdfListAssembleResponse.PdfList(pdfList, false)) }
                                }
                                else -> toUI { _callback(localList) }
                            }
                        }

                        is PdfListAssembleResponse.ServerNotAvailableError -> {
                            // The error goes out first and the local list follows, so in this case
                            // the callback is called twice.
                            toUI { _callback(serverListAssembleResponse) }
                            val localList = LocalListRepository.assembleLocalList(_pdfSaveLocation)
                            when (localList) {
                                is PdfListAssembleResponse.PdfList -> {
                                    pdfList = localList.pdfList
                                    pdfList.forEach { item ->
                                        val logger = Tolbaaken.logger
                                        if (logger != null) {
                                            Tolbaaken.log(logger, null, "Complete list item: $item", null, TolbaakenLogLevel.Debug)
                                        }
                                    }
                                    toUI { _callback(PdfListAssembleResponse.PdfList(pdfList, true)) }
                                }
                                else -> toUI { _callback(localList) }
                            }
                        }

                        else -> toUI { _callback(serverListAssembleResponse) }
                    }
                }, {
                    it.printStackTrace()
                    // Stream errors are wrapped in InvalidStatusOccurred, and this subscription
                    // ends after onError.
                    toUI { _callback(PdfListAssembleResponse.InvalidStatusOccurred(it)) }
                }))
    }

    /**
     * The new callback also receives all later results from the subscription made in the
     * constructor.
     */
    fun getFullPdfList(callback: (PdfListAssembleResponse) -> Unit = _defaultCallback) {
        _callback = callback
        _serverListDataModel.assembleFullList()
    }

    fun bindToPdfList(): Observable<PdfListAssembleResponse> {
        return _pdfListSubject
    }
}
