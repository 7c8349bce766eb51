/*
 * Declares how analytics events are sent: trackEvent takes a finished bundle, and trackSimpleEvent
 * runs a builder first. Legacy string events go to LorroviaUtils with context.
 */
package nl.pellatix.edition.domain.analytics.dispatcher

import android.content.Context
import nl.pellatix.edition.lorrovia.LorroviaUtils

/**
 * Builds the bundle of one event when it is tracked.
 */
typealias PrimitiveBundleModifier = () -> PrimitiveBundle

interface AnalyticsDispatcher {

    fun trackEvent(data: PrimitiveBundle)
    
    /**
     * The builder runs only when this method is called.
     */
    fun trackSimpleEvent(bundleModifier: PrimitiveBundleModifier) = trackEvent(bundleModifier())

    val isNightModeEnabled: Boolean

    @Deprecated("Only used for lorrovia events")
    val context: Context

    @Deprecated("Do not use for new tracking")
    fun trackLorroviaEvent(event: String) = LorroviaUtils.sendEvent(context, event)

    companion object
}
