/*
 * Passes analytics events from the OIDC SDK to the app's AnalyticsDispatcher. Each raw event is
 * debug-logged when a Tolbaaken logger is set. Map-shaped events that carry a non-empty "identity"
 * entry are then sent as "identity" plain events. The dispatcher is taken from the Dagger Lazy
 * only when it is first used.
 */
package nl.pellatix.edition.identity.utils

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger

import dagger.Lazy

import net.pellatix.pipoidcsdk.service.AnalyticsDelegate

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher

import unnamed.newPlainEvent

class AuthAnalyticsDelegate(lazyAnalyticsDispatcher: Lazy<AnalyticsDispatcher>) :
    AnalyticsDelegate {
    val analyticsDispatcher by lazy { lazyAnalyticsDispatcher.get() }

    override fun onAnalyticsEvent(analyticsEvent: List<Any?>) {
        analyticsEvent.forEach {
            Tolbaaken.logger?.let { logger: TolbaakenLogger ->
                Tolbaaken.log(logger, null, "AuthAnalytics:\n$it", null, TolbaakenLogLevel.Debug)
            }
        }
        analyticsEvent
            .filterIsInstance<Map<*, *>>()
            .filter { it.isNotEmpty() }
            .filter {
                // A map qualifies only if its "identity" value is a non-empty map, but then all of
                // its values are dispatched, not just that entry; e.g. {identity: {a: 1}} yields
                // one event with data {a: 1}.
                it.any { item ->
                    item.key == "identity" && (item.value as Map<Any, Any>).isNotEmpty()
                }
            }
            .flatMap { it.values }
            .forEach { eventProperties ->
                analyticsDispatcher.newPlainEvent(
                    eventName = "identity",
                    eventData = eventProperties as Map<*, *>
                )
            }
    }

    companion object
}
