/*
 * Turns the SDK's callback-based resolve into a suspend call for one configured zone and publisher
 * key. resolve builds a ResolveRequest from its arguments and the constructor's zoneId and apiKey,
 * logs it, and passes it to the SDK with a delegate. It then suspends until that delegate's error
 * or success callback resumes the coroutine. Success wraps the SDK response with the original
 * content type and params via MarketingPositionsResponse.ofResponse; error rethrows the SDK's
 * exception to the caller. parseRawResponse forwards straight to the same SDK instance.
 */
package nl.pellatix.edition.repositories.marketingposition.temptation

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.q42.tolbaaken.Tolbaaken
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionsResponse
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BaseTemptationWrapper(
    override val id: String,
    private val temptation: Temptation,
    /**
     * The zoneId to use for making marketing position requests
     */
    private val zoneId: String,
    /**
     * Unique identifier for identifying a client who request the marketing position
     */
    private val apiKey: String,
) : TemptationWrapper {

    /**
     * Builds a new request on every call. Appearance is DARK only when isDarkModeEnabled() returns
     * true at that moment. Extra params become a map in which a repeated key keeps its last value,
     * so [a=1, a=2] sends a=2, and an empty list sends an empty map. timeoutMs is fixed at 800. If
     * the coroutine is cancelled before a callback arrives, the caller gets a
     * CancellationException.
     */
    override suspend fun resolve(
        contentId: String,
        contentType: TemptationContentType,
        userId: String,
        params: List<TemptationExtraParams>,
        paid: Boolean,
    ): MarketingPositionsResponse = suspendCancellableCoroutine { continuation ->
        val request = ResolveRequest(
            /**
             * The unique string ID for the zone you have created within the Temptation CMS
             */

            webCoreZoneId = zoneId,
            /**
             * Unique identifier for identifying a client who request the marketing position
             */

            publisherKey = apiKey,

            /**
             * System used user ID (to be used anonymously)
             */
            uid = userId,

            /**
             * The unique ID that identifies the content of the article/page.
             */
            contentId = contentId,

            /**
             * Content type of [contentId]
             */
            contentType = contentType.temptationType,

            breakout = null,

            paid = paid,

            /**
             * [Appearance.LIGHT] (default) or [Appearance.DARK]
             */
            appearance = if (isDarkModeEnabled()) Appearance.DARK else Appearance.LIGHT,

            linkedAccountUid = null,
            precache = null,
            params = (params.associate { it.key to it.value }),
            timeoutMs = 800,
            idfa = null,
        )

        Tolbaaken.debug("Perform request with zoneId: `$zoneId`, contentId: `$contentId`, contentType: `${contentType.temptationType}`, userId: `$userId`, paid: `$paid`, contentType: `${ContentType.ARTICLE}`, freeParams: `$params`")

        // The delegate captures the continuation; its two callbacks are the only path by which
        // resolve returns or throws.
        temptation.resolve(request, object : ResolveDelegate {

            override fun error(sdkErrorType: SdkErrorType, error: Exception) {
                Tolbaaken.debug("Error with: $sdkErrorType", error)
                // The SDK's exception is thrown from resolve as is; sdkErrorType is only logged.
                continuation.resumeWithException(error)
            }

            override fun success(resolveResponse: ResolveResponse) {
                Tolbaaken.debug("Resume with: $resolveResponse")
                // Passes the call's content type and params along with the SDK response, so the
                // result keeps what was requested.
                continuation.resume(
                    MarketingPositionsResponse.ofResponse(
                        resolveResponse = resolveResponse,
                        contentType = contentType,
                        params = params
                    )
                )
            }
        })
    }

    /**
     * Delegates raw template parsing to the same SDK instance, without using zoneId or apiKey.
     */
    override fun parseRawResponse(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate) =
        temptation.parseRawResponse(resolveResponse, resolveDelegate)

}
