/*
 * Carries the account service's response body, with its email field.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountInfoResponse(val email: String)
