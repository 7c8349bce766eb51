/*
 * Models where marketing content should appear: a paywall, a popup or an overlay. Each of these
 * carries a resolve response and passes its content type and extra params up to the base class,
 * which holds them.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

sealed class MarketingPosition(
    val params: List<TemptationExtraParams>,
    val contentType: TemptationContentType
) {
    class PayWall(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>
    ) : MarketingPosition(params, contentType)

    class Popup(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>
    ) : MarketingPosition(params, contentType)

    class Overlay(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>
    ) : MarketingPosition(params, contentType)

    /**
     * Fallback position with no response, empty params and Article as its content type.
     */
    object Invalid : MarketingPosition(emptyList(), TemptationContentType.Article)
}
