package net.pellatix.pipoidcsdk.client.ooas

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The account service: the signed-in user's account details.
 */
internal interface OoasService {
    @GET("account")
    fun getAccount(@Header("Authorization") bearer: String): Call<GetAccountInfoResponse>
}
