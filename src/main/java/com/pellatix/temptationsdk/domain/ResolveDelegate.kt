package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

/**
 * Receives the outcome of [com.pellatix.temptationsdk.Temptation.resolve], on the main thread.
 */
interface ResolveDelegate {
    fun success(resolveResponse: ResolveResponse)

    fun error(sdkErrorType: SdkErrorType, error: Exception)
}
