package nl.selsaren.optoutadvertising.sdk.usecase

import android.net.Uri
import android.os.Handler
import java.net.URL
import java.util.concurrent.Executor
import nl.selsaren.optoutadvertising.sdk.di.ExecutorServiceModule
import nl.selsaren.optoutadvertising.sdk.di.HandlerModule
import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester

/**
 * A useCase that loads the JsFunctions from an url.
 *
 * @param appName the appName
 * @param networkDataRequester the dataRequester
 * @param executor the executor
 * @param resultHandler the optional handler
 */
internal class LoadJsFunctionsUseCase(
    private val appName: String,
    private val networkDataRequester: NetworkDataRequester = NetworkDataRequester,
    private val executor: Executor = ExecutorServiceModule.executor,
    private val resultHandler: Handler = HandlerModule.mainThreadHandler
) {

    /**
     * The URL is rebuilt on every read. The v parameter holds the current time in milliseconds, so
     * every request gets a different URL.
     */
    private val url: URL
        get() {
            val uri = Uri.Builder()
                .scheme("https")
                .authority("cdn.sdkvendor.example")
                .appendPath("sdk")
                .appendPath("android.js")
                .appendQueryParameter("v", System.currentTimeMillis().toString())
                .appendQueryParameter("app", appName)
                .build()

            // Reading url happens inside invoke's try, so a malformed URL is delivered as a
            // failure.
            return URL(uri.toString())
        }

    /**
     * Executes the use case.
     * @param callback the callback that notifies the result
     */
    internal operator fun invoke(callback: (Result<String>) -> Unit) {
        executor.execute {
            try {
                // requestData blocks the executor thread. Any exception it throws becomes a
                // failure result.
                notifyResult(Result.success(networkDataRequester.requestData(url)), callback)
            } catch (e: Exception) {
                notifyResult(Result.failure(e), callback)
            }
        }
    }

    /**
     * Notifies the result to the callback function.
     *
     * @param result the result object
     * @param callback the callback that notifies the result
     */
    private fun <T> notifyResult(result: Result<T>, callback: (Result<T>) -> Unit) {
        resultHandler.post {
            callback(result)
        }
    }
}
