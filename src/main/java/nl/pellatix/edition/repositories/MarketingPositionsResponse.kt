/*
 * Wraps a resolved temptation response in a sealed result type: ofResponse builds the success
 * payload from the resolve response, content type and extra params, and marketingPosition reads
 * the position back out of it.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

sealed class MarketingPositionsResponse {
    data class Success(val marketingPositionsSuccessResponse: MarketingPositionsSuccessResponse) :
        MarketingPositionsResponse()

    /**
     * Any subtype other than Success yields MarketingPosition.Invalid, so callers get a position
     * without checking the subtype.
     */
    val marketingPosition: MarketingPosition
        get() = when (this) {
            is Success -> marketingPositionsSuccessResponse.marketingPosition
            else -> MarketingPosition.Invalid
        }

    companion object {
        fun ofResponse(
            resolveResponse: ResolveResponse,
            contentType: TemptationContentType,
            params: List<TemptationExtraParams>
        ): MarketingPositionsResponse = Success(
            MarketingPositionsSuccessResponse.createInstance(
                resolveResponse, contentType, params
            )
        )
    }
}
