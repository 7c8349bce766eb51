/*
 * Declares the contract for loading and parsing marketing positions, plus a companion that builds
 * the default implementation from a Context. The companion gets the temptation builders, the
 * authorization and article search repositories and the analytics delegate through their
 * getInstance calls. It runs the implementation on Dispatchers.IO.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.ui.paywall.MarketingPositionAnalyticsDelegate
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

interface MarketingPositionRepository {

    /**
     * Callers must supply contentId, isPaid, isEditionContent and contentType; the defaults give
     * no zone override, no extra params and an action handler that ignores every action.
     */
    suspend fun loadMarketingPositions(
        zoneOverride: String? = null,
        contentId: String,
        isPaid: Boolean,
        isEditionContent: Boolean,
        freeParams: List<TemptationExtraParams> = emptyList(),
        contentType: TemptationContentType,
        handleTemptationAction: (Action) -> Unit = {},
    ): RepositoryResult<MarketingPositionsResponse>

    fun parseRawResponse(
        resolveResponse: TemplatesResponseRaw,
        actionDelegate: ActionDelegate,
        resolveDelegate: ResolveDelegate,
        analyticsDelegate: AnalyticsDelegate,
        isEditionContent: Boolean
    )

    companion object : SingletonHolder<MarketingPositionRepository, Context>({
        // Here it is the Context passed to getInstance, and every dependency below comes from that
        // same Context.
        val temptationBuilders = TemptationBuilders.getInstance(it)
        val authorizationRepository = AuthorizationRepository.getInstance(it)
        MarketingPositionRepositoryImpl(
            coco = Dispatchers.IO,
            temptation = temptationBuilders,
            authorizationRepository = authorizationRepository,
            analyticsDispatcher = MarketingPositionAnalyticsDelegate.getInstance(it),
            articleSearchRepository = ArticleSearchRepository.getInstance(it)
        )
    })
}
