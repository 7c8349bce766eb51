/*
 * createInstance hands the resolve response, content type and params to
 * TemptationMarketingPositionsSuccessResponse, so callers depend only on this interface and its
 * marketingPosition.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

interface MarketingPositionsSuccessResponse {
    companion object {
        fun createInstance(
            resolveResponse: ResolveResponse,
            contentType: TemptationContentType,
            params: List<TemptationExtraParams>
        ): MarketingPositionsSuccessResponse =
            TemptationMarketingPositionsSuccessResponse(
                resolveResponse,
                contentType,
                params
            )
    }
    val marketingPosition: MarketingPosition
}
