package be.pellatix.advertising.optout

import android.content.Context
import nl.selsaren.optoutadvertising.sdk.OptOutAdView

/**
 * Factory interface for creating OptOutAdView instances.
 */
fun interface OptOutAdViewFactory {

    /**
     * Creates a new OptOutAdView instance.
     *
     * @param context The Android context to use for creating the view
     * @return A new OptOutAdView instance
     */
    fun create(context: Context): OptOutAdView
}
