/*
 * Sends a token for account verification over Retrofit and turns the HTTP reply into a
 * VerifyResult. The service is built once in init. verifyAccount calls it synchronously, so it
 * blocks the calling thread. parseOavsError decodes error bodies into OavsError.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class OavsRestClient {

    private val oavsService: OavsService

    init {
        val builder = Retrofit.Builder()
            .baseUrl("https://api.example/")
            .addConverterFactory(MoshiConverterFactory.create())

        val retrofit = builder.build()

        oavsService = retrofit.create(OavsService::class.java)
    }

    companion object {
        private const val OAVS_UNKNOWN_SERVER_ERROR = "OAVS-999"
    }

    fun verifyAccount(token: String): VerifyResult {
        val request = VerifyRequest(token)
        try {
            val verifyRequest: retrofit2.Response<VerifyResponse> = oavsService.verifyAccount(request).execute()
            // A 2xx code yields the login token, and 4xx and 5xx use the decoded error body. Any
            // other code, e.g. 302, becomes "Unexpected response code: 302". A missing body,
            // token, error body or decoded error throws, and the catch below turns that into an
            // OAVS-999 failure.
            return when (verifyRequest.code()) {
                in 200..299 ->
                    VerifyResult.Success(verifyRequest.body()!!.pipLoginToken!!)
                in 400..599 ->
                    verifyRequest.errorBody()?.let { errorBody ->
                        val error = parseOavsError(errorBody)
                        VerifyResult.Failure(error!!.errorMessage, error.errorCode, null)
                    } ?: throw NullPointerException()
                else ->
                    VerifyResult.Failure("Unexpected response code: ${verifyRequest.code()}", OAVS_UNKNOWN_SERVER_ERROR, null)
            }
        } catch (e: Exception) {
            return VerifyResult.Failure("Exception when verifying: ${e.message}", OAVS_UNKNOWN_SERVER_ERROR, e)
        }
    }

    private fun parseOavsError(responseBody: ResponseBody): OavsError? {
        // A new Moshi with the reflective Kotlin factory is built on each call, and string() reads
        // the body through once.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<OavsError?> = moshi.adapter(OavsError::class.java)
        return jsonAdapter.fromJson(responseBody.string())
    }
}
