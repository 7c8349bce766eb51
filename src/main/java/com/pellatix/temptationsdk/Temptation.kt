/*
 * Sends a placement's request as JSON to the decision service on one background thread, then moves
 * to the main thread, where Moshi reads the answer into pages and each page with a template
 * becomes a PayWall holding a rendered TemptationView. Failures of the request, the read and the
 * rendering each reach the ResolveDelegate as a distinct SdkErrorType. The four-argument overloads
 * wrap the delegate so the action and analytics delegates are set on each view before success is
 * passed on. Instances are kept per URL in the companion, whose Moshi instance TemptationView also
 * uses for its event JSON.
 */
package com.pellatix.temptationsdk

import android.os.Handler
import android.os.Looper
import com.pellatix.temptationsdk.data.model.Page
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.model.TViewJsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The paywall SDK: asks the decision service at [TemptationInitBundle.url] which paywalls a
 * placement shows (POST <url>/resolve) and renders them as [TemptationView]s. Results reach the
 * [ResolveDelegate] on the main thread.
 */
class Temptation private constructor(private val bundle: TemptationInitBundle) {

    private val httpClient = OkHttpClient()
    /**
     * One thread, so concurrent resolve calls of this instance run one after another, in the order
     * they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Every posted callback runs on the main thread, which is the thread parseRawResponse and the
     * delegates expect.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built from the companion's Moshi so template nodes go through TViewJsonAdapter.
     */
    private val responseAdapter = moshi.adapter(ResolveResponseDto::class.java)

    fun resolve(request: ResolveRequest, delegate: ResolveDelegate) {
        // A blank URL fails before any thread hop, but the error is still posted, so the delegate
        // is called later, never within this call.
        if (bundle.url.isBlank()) {
            deliverError(delegate, SdkErrorType.CONFIGURATION_ERROR, IllegalStateException("No decision service URL"))
            return
        }
        // OkHttp's execute() blocks, so the call must stay off the main thread.
        executor.execute {
            // Either the body text or, after posting an error, an early return from the task.
            val json = try {
                val httpRequest = Request.Builder()
                    .url(bundle.url.trimEnd('/') + "/resolve")
                    .post(request.toJson().toRequestBody(JSON))
                    .build()
                // use closes the response both on the early return and after reading the body.
                httpClient.newCall(httpRequest).execute().use { response ->
                    if (!response.isSuccessful) {
                        // A non-2xx status, e.g. 500, becomes SERVICE_ERROR with the code in the
                        // message.
                        deliverError(delegate, SdkErrorType.SERVICE_ERROR, IOException("Decision service answered ${response.code}"))
                        // Leaves the executor task, so nothing is posted for parsing.
                        return@execute
                    }
                    // A missing body becomes "", which parseRawResponse then reports as
                    // PARSE_RESPONSE_ERROR.
                    response.body?.string().orEmpty()
                }
            } catch (e: IOException) {
                deliverError(delegate, SdkErrorType.NETWORK, e)
                return@execute
            } catch (e: IllegalArgumentException) {
                // OkHttp's url() throws this when the string is not a parseable http or https URL.
                deliverError(delegate, SdkErrorType.CONFIGURATION_ERROR, e)
                return@execute
            }
            // Parsing runs on the main thread because it creates Android views; the raw text is
            // kept so it can travel in the response.
            mainHandler.post { parseRawResponse(TemplatesResponseRaw(json), delegate) }
        }
    }

    /**
     * Reads an answer of the decision service and renders its paywalls; call on the main thread.
     */
    fun parseRawResponse(responseRaw: TemplatesResponseRaw, delegate: ResolveDelegate) {
        val dto = try {
            // fromJson gives null for a JSON "null"; turning that into an exception makes it a
            // parse error too.
            responseAdapter.fromJson(responseRaw.json) ?: throw IOException("Empty answer")
        } catch (e: Exception) {
            // Covers malformed JSON as well as template nodes without a kind (JsonDataException).
            delegate.error(SdkErrorType.PARSE_RESPONSE_ERROR, e)
            return
        }
        // Failures while building views, e.g. a bad colour string, are kept apart from read
        // failures as LIBRARY_ERROR.
        val payWalls = try {
            // Pages without a template are dropped, so payWalls can be shorter than the answer's
            // list or empty; success is still delivered.
            dto.payWalls.mapNotNull { page ->
                page.template?.let { template ->
                    template.isRoot = true
                    // Only the top node is marked root; a null or unknown position becomes
                    // NoPosition.
                    PayWall(Position.from(page.position), TemptationView(bundle.application, template))
                }
            }
        } catch (e: Exception) {
            delegate.error(SdkErrorType.LIBRARY_ERROR, e)
            return
        }
        // reducedContent is false when the answer leaves it out.
        delegate.success(ResolveResponse(payWalls, dto.reducedContent, responseRaw))
    }

    /**
     * The older wrapper's call shape: the delegates go with the request and are set on each
     * rendered paywall view.
     */
    fun resolve(
        resolveRequest: ResolveRequest,
        resolveDelegate: ResolveDelegate,
        actionDelegate: ActionDelegate,
        analyticsDispatcher: AnalyticsDelegate,
    ) = resolve(resolveRequest, withViewDelegates(resolveDelegate, actionDelegate, analyticsDispatcher))

    /**
     * The older wrapper's call shape of [parseRawResponse].
     */
    fun parseRawResponse(
        responseRaw: TemplatesResponseRaw,
        actionDelegate: ActionDelegate,
        resolveDelegate: ResolveDelegate,
        analyticsDelegate: AnalyticsDelegate,
    ) = parseRawResponse(responseRaw, withViewDelegates(resolveDelegate, actionDelegate, analyticsDelegate))

    /**
     * Only success is changed; errors pass through as they are.
     */
    private fun withViewDelegates(
        delegate: ResolveDelegate,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
    ) = object : ResolveDelegate {
        override fun success(resolveResponse: ResolveResponse) {
            // The delegates are set before the app receives the response, so later taps and attach
            // events reach them.
            resolveResponse.payWalls.forEach { payWall ->
                payWall.view.setActionDelegate(actionDelegate)
                payWall.view.analyticsDelegate = analyticsDelegate
            }
            delegate.success(resolveResponse)
        }

        override fun error(sdkErrorType: SdkErrorType, error: Exception) = delegate.error(sdkErrorType, error)
    }

    /**
     * Posting keeps error delivery on the main thread even when called from the executor.
     */
    private fun deliverError(delegate: ResolveDelegate, type: SdkErrorType, error: Exception) {
        mainHandler.post { delegate.error(type, error) }
    }

    /**
     * No generated adapter: KotlinJsonAdapterFactory reads it by reflection and uses the defaults
     * for missing fields.
     */
    @JsonClass(generateAdapter = false)
    internal data class ResolveResponseDto(
        val reducedContent: Boolean = false,
        val payWalls: List<Page> = emptyList(),
    )

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * Moshi consults factories in the order they were added, so TView is handled by
         * TViewJsonAdapter before the reflective factory.
         */
        internal val moshi: Moshi = Moshi.Builder()
            .add(TViewJsonAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .build()
        /**
         * Keyed by URL only: a second bundle with the same URL gets the first instance and its
         * application. getOrPut may run the lambda again under contention, but only one instance
         * is stored.
         */
        private val instances = ConcurrentHashMap<String, Temptation>()

        /**
         * One instance per decision service URL.
         */
        fun getInstance(bundle: TemptationInitBundle): Temptation =
            instances.getOrPut(bundle.url) { Temptation(bundle) }
    }
}
