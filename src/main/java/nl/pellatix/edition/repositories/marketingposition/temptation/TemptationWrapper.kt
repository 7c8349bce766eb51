/*
 * Defines how marketing positions are resolved: resolve suspends until it turns a content id and
 * type, a user id, extra parameters and a paid flag into a MarketingPositionsResponse.
 */
package nl.pellatix.edition.repositories.marketingposition.temptation

import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionsResponse
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

interface TemptationWrapper {
    val id: String
    /**
     * Retrieve access based on given content and availabilities
     */
    suspend fun resolve(
            contentId: String,
            contentType: TemptationContentType,
            userId: String,
            params: List<TemptationExtraParams>,
            paid: Boolean
    ): MarketingPositionsResponse

    /**
     * Returns nothing, so an implementation gets the ResolveDelegate together with the raw
     * response rather than handing back a value.
     */
    fun parseRawResponse(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate)
}
