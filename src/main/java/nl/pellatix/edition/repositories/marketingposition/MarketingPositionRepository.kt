package nl.pellatix.edition.repositories.marketingposition

import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

/**
 * The implementation uses isEditionContent to pick which temptation instance serves each call.
 * zoneOverride only reaches the log line and is never sent with the request.
 */
interface MarketingPositionRepository {
    /**
     * Performs temptation request for specified content
     *
     * Can return [MarketingPositionsResponse.Success]
     *
     * @param zoneOverride optional zone override, only logged
     * @see MarketingPositionsResponse
     */
    suspend fun loadMarketingPositions(
        zoneOverride: String?,
        contentId: String,
        isPaid: Boolean,
        isEditionContent: Boolean,
        freeParams: List<TemptationExtraParams>,
        contentType: TemptationContentType,
    ): RepositoryResult<MarketingPositionsResponse>

    /**
     * Parse raw response
     *
     * @param resolveResponse temptation response
     * @see [TemplatesResponseRaw]
     */
    @Deprecated("Used for CamperSite")
    fun parseRawResponse(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate, isEditionContent: Boolean)
}
