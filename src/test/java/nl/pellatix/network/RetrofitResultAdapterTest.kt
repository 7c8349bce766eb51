/*
 * Serves two queued answers from a MockWebServer to a Retrofit service built from NetworkModule's
 * RetrofitBuilder, the ResultAdapterFactory and a kotlinx converter. The first answer is parsed
 * into the Result's value. The second, an HTTP 503, comes back as a failed Result holding
 * NetworkApiHttpException with the code, rather than being thrown from the call.
 */
package nl.pellatix.network

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.http.GET

/** Networking: a service built from RetrofitBuilder answers in the app's Result, parsed or failed. */
@RunWith(AndroidJUnit4::class)
class RetrofitResultAdapterTest {
    /**
     * The suspend method returns Result, which is the return type ResultAdapterFactory is added to
     * handle.
     */
    private interface FeedApi {
        @GET("feed")
        suspend fun fetchFeed(): Result<JsonObject>
    }

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun feedApi(): FeedApi {
        val module = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        // The same client is passed for all three client parameters.
        val retrofitBuilder = module.provideRetrofitBuilder(module.provideJson(), client, client, client)
        // Built the way the app's Hilt modules build their services from the RetrofitBuilder.
        val json = Json(retrofitBuilder.json) { serializersModule = retrofitBuilder.json.serializersModule }
        return Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(retrofitBuilder.bearerWithFallbackClient)
            .build()
            .create(FeedApi::class.java)
    }

    @Test
    fun responseIsParsedAndHttpErrorBecomesFailure() = runBlocking {
        // Parsed as a JsonObject, so the unknown key is simply kept next to title.
        server.enqueue(MockResponse().setBody("""{"title":"Voorpagina","unknown":1}"""))
        // MockWebServer answers in queue order, so the first call gets the body and the second
        // gets 503.
        server.enqueue(MockResponse().setResponseCode(503))
        val api = feedApi()

        val ok = api.fetchFeed()
        assertEquals("Voorpagina", ok.getOrThrow()["title"]!!.jsonPrimitive.content)

        val failed = api.fetchFeed().exceptionOrNull()
        assertTrue(failed is NetworkApiException.NetworkApiHttpException)
        assertEquals(503, (failed as NetworkApiException.NetworkApiHttpException).responseCode)
    }
}
