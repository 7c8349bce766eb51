/*
 * Checks on an IO thread whether a domain name resolves through DNS, and publishes the outcome as
 * a NetworkValidityResponse on a subject. Callers subscribe through bindToNetworkValidityResult
 * before calling checkNetworkValidity, because a PublishSubject only delivers results emitted
 * after subscription. A positive result carries no throwable, and each negative result carries the
 * exception that caused it.
 */
package nl.pellatix.pdfviewer.lib.data.pdflist.network

import com.q42.tolbaaken.Tolbaaken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.InetAddress
import java.net.UnknownHostException
import nl.pellatix.pdfviewer.lib.domain.network.NetworkValidityResponse

class NetworkValidator {
    private val _networkSubject = PublishSubject.create<NetworkValidityResponse>()

    fun checkNetworkValidity(domain: String) {
        try {
            Tolbaaken.d { "Checking whether we have access to $domain ..." }
            // defer runs the DNS lookup at subscription time, so the lookup happens on the IO
            // scheduler rather than on the calling thread.
            Single.defer { Single.just(checkIfServerAvailable(domain)) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { isValidAddress ->
                        if (isValidAddress) {
                            Tolbaaken.d { "Access request to $domain is positive" }
                            _networkSubject.onNext(NetworkValidityResponse(true, domain, null))
                        }
                },
                    { throwable ->
                        Tolbaaken.e(throwable) { "Access request to $domain is negative!" }
                        throwable.printStackTrace()
                        _networkSubject.onNext(NetworkValidityResponse(false, domain, throwable))
                    })

        } catch (e: UnknownHostException) {
            Tolbaaken.e(e) { "Unable to validate connection with $domain! \n $e" }
            e.printStackTrace()
            _networkSubject.onNext(NetworkValidityResponse(false, domain, e))
        }
    }

    fun bindToNetworkValidityResult(): Observable<NetworkValidityResponse> {
        return _networkSubject
    }

    private fun checkIfServerAvailable(domain: String): Boolean {
        var result = false
        try {
            // A failed lookup throws UnknownHostException, and any resolved address prints as a
            // non-empty string, so reaching this line means true.
            result = InetAddress.getByName(domain).toString().isNotEmpty()
        } catch (e: UnknownHostException) {
            Tolbaaken.e(e) { "Unable to validate connection with $domain! \n $e" }
            // The negative response is emitted here on the IO thread and false is returned, so the
            // success branch in checkNetworkValidity emits nothing more for this domain.
            _networkSubject.onNext(NetworkValidityResponse(false, domain, e))
        }
        return result
    }
}
