/*
 * The companion supplies instances through SingletonHolder, each built as a
 * MarketingPositionAnalyticsHandlerImpl over the AnalyticsDispatcher for the Context given.
 */
package nl.pellatix.edition.ui.paywall

import android.content.Context
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.util.SingletonHolder

interface MarketingPositionAnalyticsDelegate : AnalyticsDelegate {
    companion object : SingletonHolder<MarketingPositionAnalyticsDelegate, Context>({
        MarketingPositionAnalyticsHandlerImpl(
            AnalyticsDispatcher.getInstance(it)
        )
    })
}
