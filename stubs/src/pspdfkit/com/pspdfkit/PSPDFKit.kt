// Stand-in for the PSPDFKit (Nutrient) PDF SDK's entry object (com.pspdfkit.PSPDFKit, a commercial SDK no
// registry serves): only the analytics registration the app calls. It keeps the registered clients; this
// stand-in renders nothing, so no events reach them.
package com.pspdfkit

import com.pspdfkit.analytics.AnalyticsClient

object PSPDFKit {
    private val analyticsClients = LinkedHashSet<AnalyticsClient>()

    /**
     * Registers [client] for the SDK's analytics events. A client that is already registered is an error.
     */
    @JvmStatic
    fun addAnalyticsClient(client: AnalyticsClient) {
        synchronized(analyticsClients) {
            if (!analyticsClients.add(client)) throw AssertionError("Analytics client is already registered")
        }
    }

    @JvmStatic
    fun removeAnalyticsClient(client: AnalyticsClient): Boolean =
        synchronized(analyticsClients) { analyticsClients.remove(client) }
}
