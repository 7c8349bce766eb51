/*
 * Fetches account details over HTTP with Retrofit and Moshi and folds success, HTTP errors and
 * thrown exceptions into a GetAccountInfoResult, so callers receive a value rather than an
 * exception.
 */
package net.pellatix.pipoidcsdk.client.ooas

import android.util.Log
import net.pellatix.pipoidcsdk.model.AccountInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException

internal class OoasClient {

    private val baseUrl = "https://accounts.example/"

    private val httpClient = OkHttpClient.Builder().build()

    private var ooasService: OoasService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(httpClient)
        .build()
        .create(OoasService::class.java)


    fun getAccountInfo(accessToken: String): GetAccountInfoResult {
        return try {
            // execute runs the call synchronously, so this blocks the calling thread until a
            // response or an I/O error arrives.
            val response = ooasService.getAccount("Bearer $accessToken")
                .execute()

            if (response.isSuccessful) {
                if (response.body() != null) {
                    val accountInfo = AccountInfo(response.body()!!.email)
                    return GetAccountInfoResult.Success(accountInfo)
                }

                // A 2xx reply with no parsed body is treated as an unknown error that carries the
                // HTTP status message.
                return GetAccountInfoResult.Failure.UnknownException(response.message(), null)
            }
            else {
                return GetAccountInfoResult.Failure.UnknownException(response.message(), null)
            }
        } catch (e: IOException) {
            GetAccountInfoResult.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when calling OOAS: ${e.message}", e)
            GetAccountInfoResult.Failure.UnknownException("Exception when calling OOAS: ${e.message}", e)
        }
    }
}
