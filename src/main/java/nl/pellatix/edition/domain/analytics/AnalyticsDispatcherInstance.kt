package nl.pellatix.edition.domain.analytics

import android.content.Context

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.injection.HiltInjections

/**
 * The app graph's dispatcher of the older generation, for the classes Hilt does not inject (written from its
 * callers: the older React screens and packages call `AnalyticsDispatcher.getInstance(context)`).
 */
fun AnalyticsDispatcher.Companion.getInstance(context: Context): AnalyticsDispatcher =
    HiltInjections.getInstance(context) { it.analyticsDispatcher() }
