/*
 * Models the outcome of resolving a marketing position: four kinds that each carry the SDK
 * response, plus Invalid for when none applies. Every kind also exposes the content type and extra
 * params the request was made with.
 */
package nl.pellatix.edition.repositories.marketingposition.data

import com.pellatix.temptationsdk.data.model.ResolveResponse

sealed class MarketingPosition(
    val params: List<TemptationExtraParams>,
    val contentType: TemptationContentType,
) {

    class PayWall(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>,
    ) : MarketingPosition(params, contentType)

    class Popup(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>,
    ) : MarketingPosition(params, contentType)

    class Overlay(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>,
    ) : MarketingPosition(params, contentType)

    class Toast(
        val response: ResolveResponse,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>,
    ) : MarketingPosition(params, contentType)

    /**
     * A shared singleton with no params; its content type is fixed to Article whatever was
     * requested.
     */
    object Invalid : MarketingPosition(listOf(), TemptationContentType.Article)

}
