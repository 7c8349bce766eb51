/*
 * Fetches the PDF list from a server and publishes it as PdfListAssembleResponse values.
 * assembleFullList first asks the NetworkValidator whether the endpoint's host resolves. The init
 * block reacts to that result: it either requests the JSON archive through Retrofit or emits
 * ServerNotAvailableError. Subscribe through bindToServerList before calling assembleFullList,
 * because the PublishSubject drops anything emitted earlier.
 */
package nl.pellatix.pdfviewer.lib.data.pdflist.sublists

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.pdfviewer.lib.data.pdflist.network.NetworkAssetsRetrofitHelper
import nl.pellatix.pdfviewer.lib.data.pdflist.network.NetworkValidator
import nl.pellatix.pdfviewer.lib.domain.network.NetworkValidityResponse
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListAssembleResponse
import nl.pellatix.pdfviewer.lib.domain.util.ThreadHelper
import nl.pellatix.remote.api.cnv.JsonArchiveApi
import retrofit2.Retrofit

class ServerListDataModel(
    private val endPoint: String
) : ThreadHelper {

    private val _serverListSubject = PublishSubject.create<PdfListAssembleResponse>()
    private val _networkValidator = NetworkValidator()

    init {
        // Fully bind the NetworkValidator with the output from the ServerListDataModel
        _networkValidator.bindToNetworkValidityResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: NetworkValidityResponse ->
                    if (result.online) {
                        // When the host is online, the Retrofit base URL uses the full endpoint,
                        // path included, even though only the host was checked.
                        retrieveJsonArchive(
                            NetworkAssetsRetrofitHelper.getRetrofitInstance(endPoint)
                        )
                    } else {
                        // Each negative response that the validator emits carries a throwable, so
                        // the !! holds here.
                        _serverListSubject.onNext(
                            PdfListAssembleResponse.ServerNotAvailableError(
                                result.domain,
                                result.throwable!!
                            )
                        )
                    }
                },
                { throwable ->
                    _serverListSubject.onNext(
                        PdfListAssembleResponse.InvalidStatusOccurred(
                            throwable
                        )
                    )
                }
            )
    }

    fun bindToServerList(): Observable<PdfListAssembleResponse> {
        return _serverListSubject
    }

    fun assembleFullList() {
        // The validity result arrives asynchronously, through the subscription made in init.
        _networkValidator.checkNetworkValidity(
            NetworkAssetsRetrofitHelper.getServerDomain(endPoint)
        )
    }

    private fun retrieveJsonArchive(retrofit: Retrofit) {
        // No observeOn is applied, so results are emitted on the IO thread, unlike the validator
        // results, which are handled on the main thread.
        retrofit.create(JsonArchiveApi::class.java)
            .getArchive()
            .subscribeOn(Schedulers.io())
            .subscribe({ list: List<PdfReference> ->
                val result = mutableListOf<PdfReference>()
                list.forEach {
                    try {
                        result.add(it)
                    } catch (e: IllegalArgumentException) {
                        _serverListSubject.onNext(
                            PdfListAssembleResponse.InvalidStatusOccurred(e)
                        )
                    }
                }
                // One PdfList holding all received references is emitted after the loop, so an
                // empty archive yields an empty list.
                _serverListSubject.onNext(PdfListAssembleResponse.PdfList(result))
            }, { throwable ->
                _serverListSubject.onNext(
                    PdfListAssembleResponse.InvalidStatusOccurred(throwable)
                )
            })
    }
}
