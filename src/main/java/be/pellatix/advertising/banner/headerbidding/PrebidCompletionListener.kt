/*
 * Bridges Prebid's OnCompleteListener callback to the coroutine adapter, carrying the continuation
 * that must be resumed.
 */
package be.pellatix.advertising.banner.headerbidding

import kotlin.coroutines.Continuation
import org.prebid.mobile.OnCompleteListener
import org.prebid.mobile.ResultCode

class PrebidCompletionListener<T>(
    private val adapterCoroutine: CoroutinePrebidCompletionAdapter<T>,
    private val continuation: Continuation<T>
) : OnCompleteListener {

    /**
     * Delegates directly, so the adapter decides which builder resumes the continuation.
     */
    override fun onComplete(resultCode: ResultCode?) = adapterCoroutine.onComplete(resultCode, continuation)

    companion object Factory {
        fun create(adapterCoroutine: CoroutinePrebidCompletionAdapter<Any>, continuation: Continuation<Any>) = PrebidCompletionListener(
            adapterCoroutine,
            continuation
        )
    }
}
