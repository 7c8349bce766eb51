/*
 * Holds the single token string, which Moshi serializes through VerifyRequestJsonAdapter.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VerifyRequest(
        val token: String
)
