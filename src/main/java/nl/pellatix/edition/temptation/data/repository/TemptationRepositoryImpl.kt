/*
 * Resolves paywall positions for a piece of content through the Temptation SDK.
 * getTemptationPositions picks the zone and API key from the configuration subtype, builds a
 * ResolveRequest, and then suspends until the delegate from getResolveDelegate resumes it. An SDK
 * success becomes TemptationPositionsState.Available. Any SDK error is turned into None rather
 * than being thrown.
 */
package nl.pellatix.edition.temptation.data.repository

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationContentType
import nl.pellatix.edition.temptation.domain.model.TemptationError
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.model.TemptationResponse
import nl.pellatix.edition.temptation.domain.model.params.EnvironmentExtraParams
import nl.pellatix.edition.temptation.domain.model.params.PageTypeExtraParams
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository

/**
 * Holds one API key and one zone ID per content family. Home shares the article pair, and both
 * game versions share the game pair.
 */
internal class TemptationRepositoryImpl(
    private val temptationSdk: Temptation,
    private val editionApiKey: String,
    private val articleApiKey: String,
    private val gameApiKey: String,
    private val podcastApiKey: String,
    private val editionZoneId: String,
    private val articleZoneId: String,
    private val gameZoneId: String,
    private val podcastZoneId: String
) : TemptationRepository {

    /**
     * requestId is sent as the request's contentKey, separately from the configuration's
     * contentId.
     */
    override suspend fun getTemptationPositions(
        requestId: String,
        configuration: PayWallConfiguration,
        appearance: Appearance
    ): TemptationPositionsState {
        // This when is used as an expression over the sealed configuration, so it must be
        // exhaustive and a new subtype will not compile until it is mapped here. For example, Home
        // resolves to articleZoneId even though its contentType is Section("home").
        val zoneId = when (configuration) {
            is PayWallConfiguration.Edition -> editionZoneId
            is PayWallConfiguration.Article,
            is PayWallConfiguration.Home -> articleZoneId
            is PayWallConfiguration.GameV1,
            is PayWallConfiguration.GameV2 -> gameZoneId
            is PayWallConfiguration.Podcast -> podcastZoneId
        }
        val contentId = configuration.contentId
        // Must stay in step with the zone mapping above, so that each branch picks the key from
        // the same family as its zone.
        val apiKey = when (configuration) {
            is PayWallConfiguration.Edition -> editionApiKey
            is PayWallConfiguration.Article,
            is PayWallConfiguration.Home -> articleApiKey
            is PayWallConfiguration.GameV1,
            is PayWallConfiguration.GameV2 -> gameApiKey
            is PayWallConfiguration.Podcast -> podcastApiKey
        }
        // freeParams always carries the production environment entry plus the configuration's page
        // type, which every subtype shown leaves at Unset.
        val request = ResolveRequest(
            zoneId = zoneId,
            apiKey = apiKey,
            contentKey = requestId,
            contentId = contentId,
            contentType = configuration.contentType.temptationType,
            appearance = appearance,
            freeParams = getFreeParams(configuration.pageType)
        )
        // Bridges the SDK's callback-based resolve into a suspending call
        val result = suspendCancellableCoroutine<ResultOf<TemptationResponse>> { cont ->
            temptationSdk
                .resolve(
                    request = request,
                    delegate = getResolveDelegate(cont, configuration.contentType)
                )
        }
        // The error detail from the delegate is dropped here, so every failure collapses to None.
        return when (result) {
            is ResultOf.Success -> TemptationPositionsState.Available(result.value)
            is ResultOf.Error -> TemptationPositionsState.None
        }
    }

    /**
     * Each delegate captures a single continuation, so the SDK must call success or error exactly
     * once; resuming the same continuation a second time throws IllegalStateException.
     */
    private fun getResolveDelegate(
        ctx: CancellableContinuation<ResultOf<TemptationResponse>>,
        type: TemptationContentType
    ): ResolveDelegate {
        return object : ResolveDelegate {
            override fun success(resolveResponse: ResolveResponse) {
                // Tags the raw SDK response with the content type that was requested, not with one
                // read from the response.
                ctx.resumeWith(
                    Result.success(
                        ResultOf.Success(
                            TemptationResponse(
                                response = resolveResponse,
                                contentType = type
                            )
                        )
                    )
                )
            }

            override fun error(sdkErrorType: SdkErrorType, error: Exception) {
                // Resumes with Result.success carrying ResultOf.Error, so the caller's suspension
                // returns normally instead of throwing. Only sdkErrorType is mapped, and the
                // Exception argument is not passed on.
                ctx.resumeWith(
                    Result.success(
                        ResultOf.Error(TemptationError.safeBuild(sdkErrorType))
                    )
                )
            }
        }
    }

    /**
     * Builds a two-entry map. If the page type's key ever equalled the environment key, mapOf
     * would keep the later pair, so the page type value would win.
     */
    private fun getFreeParams(params: PageTypeExtraParams): Map<String, Any?> = mapOf(
        EnvironmentExtraParams.Production.key to EnvironmentExtraParams.Production.value,
        params.key to params.value
    )
}
