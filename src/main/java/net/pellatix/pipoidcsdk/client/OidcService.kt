package net.pellatix.pipoidcsdk.client

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The native login endpoint of the older OIDC client ([OidcRestClient]).
 */
internal interface OidcService {
    @POST("login")
    fun nativeLogin(@Body request: NativeLoginRequest): Call<ResponseBody>
}
