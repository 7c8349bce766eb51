/*
 * Implements marketing position loading on top of the temptation builders. loadMarketingPositions
 * logs the request, then inside runInRepositoryScope it resolves a user id. It wraps the caller's
 * action lambda in an ActionDelegateStream and asks the instance that withInstanceSuspend provides
 * for isEditionContent to resolve the positions. The user id lookup and the request run in the
 * coco context supplied at construction. parseRawResponse skips that path and forwards an existing
 * raw response.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.withContext
import nl.pellatix.edition.ui.paywall.MarketingPositionAnalyticsDelegate
import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

class MarketingPositionRepositoryImpl(
    private val coco: CoroutineContext,
    private val temptation: TemptationBuilders,
    private val authorizationRepository: AuthorizationRepository,
    private val analyticsDispatcher: MarketingPositionAnalyticsDelegate,
    private val articleSearchRepository: ArticleSearchRepository
) : MarketingPositionRepository {

    override fun parseRawResponse(
        resolveResponse: TemplatesResponseRaw,
        actionDelegate: ActionDelegate,
        resolveDelegate: ResolveDelegate,
        analyticsDelegate: AnalyticsDelegate,
        isEditionContent: Boolean
    ) = temptation.withInstance(isEditionContent) {
        it.parseRawResponse(resolveResponse, actionDelegate, resolveDelegate, analyticsDelegate)
    }

    /**
     * Called only when no user id is stored. It runs on coco, performs the search for its side
     * effect, then rereads userId, which can still be null or empty.
     */
    private suspend fun getUserIdByPerformingAction() = withContext(coco) {
        // Performs an empty article search before reading the user id again
        articleSearchRepository.searchArticles(queryString = "", count = 1)
        authorizationRepository.userId
    }

    /**
     * Returns the user id only for a logged-in user and an empty string otherwise. For example, a
     * stored id with isLoggedIn() false yields "", and a null id after the fallback also yields
     * "".
     */
    private suspend fun resolveLoggedInUserId(): String {
        // Null and empty ids both count as missing, so the search fallback runs for either.
        val userId = authorizationRepository.userId
            .takeUnless { it.isNullOrEmpty() }
            ?: getUserIdByPerformingAction()

        return userId?.takeIf { authorizationRepository.isLoggedIn() } ?: ""
    }

    private suspend fun getMarketingPositionData(
        contentId: String,
        paid: Boolean,
        userId: String,
        actionDelegate: ActionDelegate,
        isEditionContent: Boolean,
        contentType: TemptationContentType,
        params: List<TemptationExtraParams>
    ): MarketingPositionsResponse =
        temptation.withInstanceSuspend(isEditionContent) {
            // The message is built only when a logger is set, and it includes the instance's id.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Perform temptation request with ${it.id} contentId: `$contentId`, paid: `$paid`, " +
                            "userId: `$userId`, isEditionContent: `$isEditionContent`, " +
                            "freeParams: `$params`",
                    null,
                    TolbaakenLogLevel.Debug
                )
            }
            // The same analyticsDispatcher is passed for every request, while the action delegate
            // is built per call.
            it.resolve(
                contentId,
                contentType,
                userId,
                params,
                paid,
                actionDelegate,
                analyticsDispatcher
            )
        }

    override suspend fun loadMarketingPositions(
        zoneOverride: String?,
        contentId: String,
        isPaid: Boolean,
        isEditionContent: Boolean,
        freeParams: List<TemptationExtraParams>,
        contentType: TemptationContentType,
        handleTemptationAction: (Action) -> Unit
    ): RepositoryResult<MarketingPositionsResponse> {
        // Logged before the scoped work starts, so this line appears even if user id resolution or
        // the request fails.
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(
                logger,
                null,
                "Performing temptation request with contentId: $contentId, isPaid: $isPaid and " +
                        "zoneOverride: $zoneOverride",
                null,
                TolbaakenLogLevel.Debug
            )
        }
        return RepositoryResult.runInRepositoryScope(coco) {
            // Resolved before the request because resolve needs it; this may trigger an extra
            // search when no id is stored.
            val userId = resolveLoggedInUserId()
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "resolved userId to $userId", null, TolbaakenLogLevel.Debug)
            }
            getMarketingPositionData(
                contentId,
                isPaid,
                userId,
                ActionDelegateStream(onAction = handleTemptationAction),
                isEditionContent,
                contentType,
                freeParams
            )
        }
    }

    /**
     * Adapts the caller's lambda to the SDK's ActionDelegate interface and forwards each action
     * event unchanged.
     */
    private class ActionDelegateStream(private val onAction: (Action) -> Unit) : ActionDelegate {
        override fun onActionEvent(action: Action) = onAction(action)
    }
}
