/*
 * Turns the Temptation SDK's callback-based resolve into a suspend function that returns a
 * MarketingPositionsResponse. resolve builds a ResolveRequest from the wrapper's fixed zone and
 * API key plus the per-call content, user and extra parameters. It logs the request with the key
 * masked and then suspends until the SDK calls one of the ResolveDelegate callbacks. On success,
 * the SDK response is converted together with the caller's content type and params; on error, the
 * SDK's exception is thrown to the caller. parseRawResponse passes an already fetched raw template
 * response straight to the SDK with delegates the caller supplies.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.pellatix.edition.ui.paywall.MarketingPositionAnalyticsDelegate
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

class BaseTemptationWrapper(
    override val id: String,
    private val temptation: Temptation,
    private val zoneId: String,
    private val apiKey: String,
) : TemptationWrapper {

    override suspend fun resolve(
        contentId: String,
        contentType: TemptationContentType,
        userId: String,
        params: List<TemptationExtraParams>,
        paid: Boolean,
        actionDelegate: ActionDelegate,
        analyticsDispatcher: MarketingPositionAnalyticsDelegate,
    ): MarketingPositionsResponse {
        // The coroutine stays suspended until a delegate callback resumes it, and each outcome
        // must resume only once, because resuming an already resumed continuation throws
        // IllegalStateException.
        return suspendCancellableCoroutine { continuation ->
            val temptationContentType = contentType.temptationType

            // toMap keeps the last value when a key repeats, so params [(a,1),(a,2)] become {a=2}.
            val map = params.map { it.key to it.value }.toMap()

            val resolveRequest = ResolveRequest(
                zoneId = zoneId,
                apiKey = apiKey,
                userId = userId,
                contentId = contentId,
                contentType = temptationContentType,
                freemium = paid,
                map = map,
            )


            // Logging happens only when a Tolbaaken logger is installed, and the API key is
            // replaced by asterisks.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Perform request" +
                        " with zoneId: `$zoneId`" +
                        ", contentId: `$contentId`" +
                        ", contentType: `$temptationContentType`" +
                        ", userId: `$userId`" +
                        ", paid: `$paid`" +
                        ", apiKey: `***`" +
                        ", contentType: `${ContentType.ARTICLE}`" +
                        ", freeParams: `$params`",
                    null,
                    TolbaakenLogLevel.Debug
                )
            }

            temptation.resolve(
                resolveRequest = resolveRequest,
                resolveDelegate = object : ResolveDelegate {
                    override fun success(resolveResponse: ResolveResponse) {
                        Tolbaaken.logger?.let { logger ->
                            Tolbaaken.log(logger, null, "Resume with: $resolveResponse", null, TolbaakenLogLevel.Debug)
                        }
                        // The conversion also receives the original contentType and params, so the
                        // result reflects what was requested as well as what the SDK returned.
                        val response = MarketingPositionsResponse.ofResponse(resolveResponse, contentType, params)
                        continuation.resume(response)
                    }

                    override fun error(sdkErrorType: SdkErrorType, error: Exception) {
                        Tolbaaken.logger?.let { logger ->
                            Tolbaaken.log(logger, null, "Error with: $sdkErrorType", error, TolbaakenLogLevel.Debug)
                        }
                        // resolve then throws the SDK's exception at the suspension point, while
                        // sdkErrorType appears only in the log.
                        continuation.resumeWithException(error)
                    }
                },
                actionDelegate = actionDelegate,
                analyticsDispatcher = analyticsDispatcher,
            )
        }
    }


    override fun parseRawResponse(
        resolveResponse: TemplatesResponseRaw,
        actionDelegate: ActionDelegate,
        resolveDelegate: ResolveDelegate,
        analyticsDelegate: AnalyticsDelegate
    ) {
        // This does not suspend, and any result or error reaches the caller only through the
        // delegates passed in.
        temptation.parseRawResponse(resolveResponse, actionDelegate, resolveDelegate, analyticsDelegate)
    }
}
