/*
 * Hides a successful marketing-position result behind one property. A factory returns the
 * temptation-backed implementation.
 */
package nl.pellatix.edition.repositories.marketingposition

import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationMarketingPositionsSuccessResponse

interface MarketingPositionsSuccessResponse {
    val marketingPosition: MarketingPosition

    companion object {
        /**
         * Every instance created here is a TemptationMarketingPositionsSuccessResponse built from
         * the same three arguments. How the position is derived from them is decided in that
         * class.
         */
        fun createInstance(
            resolveResponse: ResolveResponse,
            contentType: TemptationContentType,
            params: List<TemptationExtraParams>,
        ): MarketingPositionsSuccessResponse =
            TemptationMarketingPositionsSuccessResponse(resolveResponse, contentType, params)
    }
}
