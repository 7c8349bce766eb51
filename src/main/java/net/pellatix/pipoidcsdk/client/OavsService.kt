package net.pellatix.pipoidcsdk.client

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The account verification service: trades a verify-email token for a PIP login token.
 */
internal interface OavsService {
    @POST("verify")
    fun verifyAccount(@Body request: VerifyRequest): Call<VerifyResponse>
}
