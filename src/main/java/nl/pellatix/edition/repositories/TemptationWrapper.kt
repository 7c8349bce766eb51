/*
 * Contract for a temptation SDK wrapper. resolve turns content id and type, user id, extra
 * parameters and the paid flag into a MarketingPositionsResponse. parseRawResponse takes a
 * templates response that was already fetched. The SDK's action, resolve and analytics delegates
 * are passed in on every call instead of being held by the wrapper.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams
import nl.pellatix.edition.ui.paywall.MarketingPositionAnalyticsDelegate

/**
 * The older temptation SDK wrapper (written from its callers: BaseTemptationWrapper,
 * TemptationBuilders, MarketingPositionRepositoryImpl); the SDK's delegates go with each call.
 */
interface TemptationWrapper {
    val id: String

    /**
     * The delegates given here serve this one resolve call only.
     */
    suspend fun resolve(
        contentId: String,
        contentType: TemptationContentType,
        userId: String,
        params: List<TemptationExtraParams>,
        paid: Boolean,
        actionDelegate: ActionDelegate,
        analyticsDispatcher: MarketingPositionAnalyticsDelegate,
    ): MarketingPositionsResponse

    /**
     * Has no return value, so the passed delegates are the caller's only way to see the outcome.
     */
    fun parseRawResponse(
        resolveResponse: TemplatesResponseRaw,
        actionDelegate: ActionDelegate,
        resolveDelegate: ResolveDelegate,
        analyticsDelegate: AnalyticsDelegate
    )
}
