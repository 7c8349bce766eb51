/*
 * Wraps a temptation SDK ResolveResponse and turns it into a single MarketingPosition. The
 * decision looks at the first paywall's position and the response's reducedContent flag. Overlay
 * and Popup map directly. Any other position becomes PayWall when content is reduced, or only when
 * the position is NoPosition otherwise. Everything else, including a response without paywalls,
 * becomes Invalid. The content type and extra params are carried into every non-Invalid result.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

internal class TemptationMarketingPositionsSuccessResponse(
    val resolveResponse: ResolveResponse,
    val contentType: TemptationContentType,
    val params: List<TemptationExtraParams>
) : MarketingPositionsSuccessResponse {
    /**
     * Evaluated on first access, then the same MarketingPosition is returned on later reads.
     */
    override val marketingPosition: MarketingPosition by lazy {
        // Only the first paywall counts; an empty payWalls list yields MarketingPosition.Invalid
        // through the elvis below.
        resolveResponse.payWalls.firstOrNull()?.let { payWall ->
            val reduced = resolveResponse.reducedContent
            // Overlay and Popup win regardless of reducedContent.
            when (payWall.position) {
                is Position.Overlay -> MarketingPosition.Overlay(
                    response = resolveResponse,
                    contentType = contentType,
                    params = params
                )

                is Position.Popup -> MarketingPosition.Popup(
                    response = resolveResponse,
                    contentType = contentType,
                    params = params
                )

                else -> {
                    // With reduced content, every remaining position becomes PayWall.
                    if (reduced) {
                        MarketingPosition.PayWall(
                            response = resolveResponse,
                            contentType = contentType,
                            params = params
                        )
                    } else {
                        // Without reduced content, NoPosition still gives PayWall, while any other
                        // position gives Invalid. For example, reduced=false with NoPosition gives
                        // PayWall.
                        if (payWall.position is Position.NoPosition) {
                            MarketingPosition.PayWall(
                                response = resolveResponse,
                                contentType = contentType,
                                params = params
                            )
                        } else {
                            MarketingPosition.Invalid
                        }
                    }
                }
            }
        } ?: MarketingPosition.Invalid
    }
}
