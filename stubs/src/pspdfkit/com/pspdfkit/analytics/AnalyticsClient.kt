// Stand-in for the PSPDFKit (Nutrient) PDF SDK's analytics listener (com.pspdfkit.analytics.AnalyticsClient,
// a commercial SDK no registry serves): the one callback the app implements.
package com.pspdfkit.analytics

import android.os.Bundle

interface AnalyticsClient {
    fun onEvent(eventName: String, params: Bundle?)
}
