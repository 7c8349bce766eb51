/*
 * Turns a successful SDK resolve response into a single MarketingPosition, keeping the content
 * type and params of the request. The kind is derived once, on the first read of
 * marketingPosition, from the first paywall's position and the response's reducedContent flag.
 * Equality and hashing cover only the three constructor values.
 */
package nl.pellatix.edition.repositories.marketingposition.temptation

import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionsSuccessResponse
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

class TemptationMarketingPositionsSuccessResponse(
    val resolveResponse: ResolveResponse,
    val contentType: TemptationContentType,
    val params: List<TemptationExtraParams>,
) : MarketingPositionsSuccessResponse {

    override val marketingPosition: MarketingPosition by lazy {
        // Only the first paywall is inspected; an empty list yields Invalid.
        resolveResponse.payWalls.firstOrNull()?.let { payWall ->

            val position = payWall.position
            val reducedContent = resolveResponse.reducedContent

            // Order matters: an Overlay, Popup or Toast position wins even when reducedContent is
            // true, so a Popup position with reducedContent=true gives Popup. Otherwise
            // reducedContent=true gives PayWall for any position, and NoPosition gives PayWall
            // even without it. Any other position is Invalid.
            when {
                position is Position.Overlay -> MarketingPosition.Overlay(resolveResponse, contentType, params)
                position is Position.Popup -> MarketingPosition.Popup(resolveResponse, contentType, params)
                position is Position.Toast -> MarketingPosition.Toast(resolveResponse, contentType, params)

                reducedContent -> MarketingPosition.PayWall(resolveResponse, contentType, params)
                position is Position.NoPosition -> MarketingPosition.PayWall(resolveResponse, contentType, params)

                else -> MarketingPosition.Invalid
            }
        } ?: MarketingPosition.Invalid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TemptationMarketingPositionsSuccessResponse

        // marketingPosition is not compared, because it is derived from these three values.
        if (resolveResponse != other.resolveResponse) return false
        if (contentType != other.contentType) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resolveResponse.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

}
