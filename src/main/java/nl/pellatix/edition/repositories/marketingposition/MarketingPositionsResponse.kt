/*
 * Wraps a resolved temptation response in a sealed result whose only subtype declared here is
 * Success. ofResponse builds that Success through
 * MarketingPositionsSuccessResponse.createInstance.
 */
package nl.pellatix.edition.repositories.marketingposition

import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

sealed class MarketingPositionsResponse {
    /**
     * Any instance that is not Success yields MarketingPosition.Invalid, so callers can read a
     * position without checking the subtype. A Success returns the position of the response it
     * wraps.
     */
    val marketingPosition: MarketingPosition
        get() =
            (this as? Success)?.marketingPositionsSuccessResponse?.marketingPosition
                ?: MarketingPosition.Invalid

    data class Success(
        val marketingPositionsSuccessResponse: MarketingPositionsSuccessResponse,
    ) : MarketingPositionsResponse()

    companion object {
        /**
         * Always returns Success. resolveResponse, contentType and params are passed on unchanged.
         */
        fun ofResponse(
            resolveResponse: ResolveResponse,
            contentType: TemptationContentType,
            params: List<TemptationExtraParams>,
        ): MarketingPositionsResponse {
            return Success(
                MarketingPositionsSuccessResponse.createInstance(
                    resolveResponse = resolveResponse,
                    contentType = contentType,
                    params = params
                )
            )
        }

    }
}
