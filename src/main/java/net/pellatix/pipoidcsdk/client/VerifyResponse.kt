/*
 * Holds the single pipLoginToken string, which Moshi reads through VerifyResponseJsonAdapter.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VerifyResponse(
        val pipLoginToken: String
)
