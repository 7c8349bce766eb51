package com.lorrovia.sdk.ubform.net.http

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.lorrovia.sdk.ubform.Logger

/**
 * Internal lorrovia HTTP client.
 *
 * Intermediate HTTP client to do the communication with the backend.
 *
 * Has a retry policy both for submissions and other requests.
 *
 * Is responsible fo converting between [LorroviaHttpRequest] / [LorroviaHttpListener]
 * and [UbInternalRequest] and Volley.
 */
class UbInternalClient(private val requestQueue: RequestQueue, private val requestAdapter: UbRequestAdapter) : LorroviaHttpClient {

    private val timeoutRetryRequest = 10000
    private var maximumRetries = 0
    private var backoffMultiplier = 0f

    /**
     * Timeouts are in milliseconds. One attempt of at most 10 s; the values are read once here, so
     * later changes to the vars have no effect.
     */
    private val defaultRetryPolicy: DefaultRetryPolicy = DefaultRetryPolicy(
            timeoutRetryRequest,
            maximumRetries,
            backoffMultiplier
    )

    private val timeoutSubmitRequest = 20000
    private val maximumRetriesSubmission = 1

    /**
     * One retry with a zero multiplier keeps the second timeout at 20 s, so a submission can take
     * about 40 s in total.
     */
    private val submissionRetryPolicy: DefaultRetryPolicy = DefaultRetryPolicy(
            timeoutSubmitRequest,
            maximumRetriesSubmission,
            backoffMultiplier
    )

    override fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener) {
        try {
            val internalRequest = requestAdapter.convertRequest(request, listener)
            setRetryPolicy(internalRequest, request.method)
            Logger.logInfo(internalRequest.method.toString() + ", " + internalRequest.url + ", " + internalRequest.body)
            requestQueue.add(internalRequest)
        } catch (e: CannotConvertRequestException) {
            // The listener gets no callback in this case.
            Logger.logError("Could not convert request for lorrovia internal HTTP client")
        }
    }

    /**
     * Set the correct retry policy depending on the method of the request.
     */
    fun setRetryPolicy(internalRequest: UbInternalRequest, method: String) {
        // Exact uppercase match; PUT and DELETE get the default policy.
        if (method == "PATCH" || method == "POST") {
            internalRequest.setRetryPolicy(submissionRetryPolicy)
        } else {
            internalRequest.setRetryPolicy(defaultRetryPolicy)
        }
    }
}
