/*
 * Declares the Seduction SDK's content-blocker analytics contract, and its companion
 * SingletonHolder builds the implementation from a Context, using that Context's
 * AnalyticsDispatcher.
 */
package nl.pellatix.edition.ui.contentblocker

import android.content.Context
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.seduction.sdk.SeductionSdk

interface SelectivesContentBlockerAnalyticsHandler : SeductionSdk.ContentBlockerAnalytics {
    companion object : SingletonHolder<SelectivesContentBlockerAnalyticsHandler, Context>({ context ->
        SelectivesContentBlockerAnalyticsHandlerImpl(AnalyticsDispatcher.getInstance(context))
    })
}
