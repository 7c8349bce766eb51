/*
 * Loads marketing positions for one piece of content. The public call logs its arguments, then,
 * inside a repository scope on the injected coroutine context, looks up the logged-in user's id
 * and passes it with the content details to a temptation instance picked by isEditionContent. The
 * instance's resolve call produces the response. Raw-response parsing picks its instance by the
 * same flag.
 */
package nl.pellatix.edition.repositories.marketingposition

import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.CoroutineContext
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuilders

class MarketingPositionRepositoryImpl(
    private val coco: CoroutineContext,
    private val temptation: TemptationBuilders,
    private val oidcRepository: OidcRepository,
) : MarketingPositionRepository {

    override suspend fun loadMarketingPositions(
        zoneOverride: String?,
        contentId: String,
        isPaid: Boolean,
        isEditionContent: Boolean,
        freeParams: List<TemptationExtraParams>,
        contentType: TemptationContentType,
    ): RepositoryResult<MarketingPositionsResponse> {
        Tolbaaken.log(TolbaakenLogLevel.Debug) {
            "Performing temptation request with contentId: $contentId, isPaid: $isPaid and zoneOverride: $zoneOverride"
        }

        // The user id lookup runs before the resolve call that needs it, inside
        // runInRepositoryScope with coco. The MarketingPositionsResponse that the block ends with
        // is handed to runInRepositoryScope, which returns the RepositoryResult.
        return RepositoryResult.runInRepositoryScope(coco) {
            val userId = resolveLoggedInUserId()
            Tolbaaken.log(TolbaakenLogLevel.Debug) { "resolved userId to $userId" }
            getMarketingPositionData(
                contentId,
                isPaid,
                userId,
                isEditionContent,
                contentType,
                freeParams
            )
        }
    }

    override fun parseRawResponse(
        resolveResponse: TemplatesResponseRaw,
        resolveDelegate: ResolveDelegate,
        isEditionContent: Boolean
    ) = temptation.withInstance(isEditionContent) {
        it.parseRawResponse(resolveResponse, resolveDelegate)
    }

    /**
     * A null id from oidcRepository becomes an empty string, so resolve always receives a non-null
     * userId.
     */
    private suspend fun resolveLoggedInUserId(): String = oidcRepository.getUserId().orEmpty()

    /**
     * The parameter order differs from the public method: paid receives isPaid, and contentType
     * comes before params. The call in loadMarketingPositions passes its arguments in this order.
     */
    private suspend fun getMarketingPositionData(
        contentId: String,
        paid: Boolean,
        userId: String,
        isEditionContent: Boolean,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>,
    ): MarketingPositionsResponse {
        // The local val shadows the temptation property; its initializer still refers to the
        // property. The block logs the request with the chosen instance's id and ends with the
        // resolve call.
        val temptation = temptation.withInstanceSuspend(isEditionContent) {
            Tolbaaken.log(TolbaakenLogLevel.Debug) {
                "Perform temptation request with ${it.id} contentId: `$contentId`, " +
                        "paid: `$paid`, userId: `$userId`, " +
                        "isEditionContent: `$isEditionContent`, " +
                        "freeParams: `$params`"
            }
            // The arguments are positional, in the order contentId, contentType, userId, params,
            // paid, which differs from this method's own parameter order.
            it.resolve(
                contentId,
                contentType,
                userId,
                params,
                paid,
            )
        }
        return temptation
    }
}
