/*
 * Performs logins against an OIDC server and takes the id_token out of the redirect that ends a
 * successful login. nativeLogin posts the credentials through the Retrofit service on an IO
 * coroutine and reports through callbacks. nonInteractiveLogin makes a blocking request on the
 * caller's thread and returns a LoginResult. Both paths share one OkHttp client and the same
 * fragment parser.
 */
package net.pellatix.pipoidcsdk.client

import android.net.Uri
import android.util.Log

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.pipoidcsdk.onErrorCallback

import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class OidcRestClient(baseUrl: String) {

    /**
     * This client follows redirects, so either login method sees a 3xx response only when OkHttp
     * does not follow that redirect itself.
     */
    private val httpClient = OkHttpClient.Builder().followRedirects(true).build()

    private val oidcService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .client(httpClient)
            .build()
            .create(OidcService::class.java)

    fun nativeLogin(
            successCallback: (String) -> Unit,
            errorCallback: (String, Int) -> Unit,
            clientId: String,
            ticket: String,
            userName: String,
            password: String
    ) {
        // GlobalScope ties the request to no caller's lifecycle, and the function returns before
        // the login finishes.
        GlobalScope.launch(Dispatchers.IO) {

            try {
                val callResponse = oidcService.nativeLogin(NativeLoginRequest(userName, password, clientId, ticket)).execute()
                // The status is checked and callbacks run on the main dispatcher. A 303 or 302
                // whose Location fragment holds an id_token is a success. Any other status, or a
                // missing token, goes to errorCallback with that status code.
                withContext(Dispatchers.Main) {
                    val statusCode = callResponse.code()
                    if (statusCode == HttpURLConnection.HTTP_SEE_OTHER || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        val idToken = extractIdTokenFromCallbackUrl(callResponse.raw().header("Location"))
                        if (idToken != null) {
                            withContext(Dispatchers.Main) {
                                successCallback(idToken)
                            }
                        } else {
                            errorCallback.onErrorCallback("Error occurred when logging in", statusCode)
                        }
                    } else {
                        errorCallback.onErrorCallback("Error occurred when logging in", statusCode)
                    }
                }
            } catch (exc: Exception) {
                // Exceptions from the call or from the main-thread block end up here and are
                // reported with code -1 from the IO coroutine.
                val message = "Unexpected Exception when logging in: ${exc.message}"
                errorCallback.onErrorCallback(message, -1)
            }
        }
    }

    /**
     * Tries to login automatically. The url given needs to result in a redirect to the callback url with an id_token in
     * its fragment.
     */
    fun nonInteractiveLogin(url: URL): LoginResult {
        val request = Request.Builder().url(url).build()

        return try {
            // use closes the response once the LoginResult has been built.
            httpClient.newCall(request).execute().use { callResponse ->
                if (callResponse.isRedirect) {
                    val location = callResponse.header("Location")
                    val idToken = extractIdTokenFromCallbackUrl(location)
                    // A redirect without an id_token maps to OIDC-001. A response that is not a
                    // redirect, or an exception, maps to OIDC-999.
                    idToken?.let {
                        LoginResult.Success(idToken)
                    } ?: run {
                        val reason = "Non interactive nativeLogin failed due to: not logged in"
                        LoginResult.Failure(reason, "OIDC-001", null)
                    }
                } else
                    LoginResult.Failure("Response is not a redirect, failing", "OIDC-999", null)
            }
        } catch (exception: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin: ${exception.message}", exception)
            val reason = "Exception when performing non interactive nativeLogin: ${exception.message}"
            LoginResult.Failure(reason, "OIDC-999", exception)
        }
    }

    companion object {
        // Returns the value of the id_token parameter in the fragment of the callback url, if any.
        private fun extractIdTokenFromCallbackUrl(callbackUrl: String?): String? {
            val uri: Uri? = Uri.parse(callbackUrl)
            val query = uri?.fragment ?: return null
            val idTokenQueryParameter = query.split("&").firstOrNull { it.startsWith("id_token=") }
            return idTokenQueryParameter?.substringAfter("id_token=")
        }
    }
}
