/*
 * Creates a new AdManagerAdView bound to the given context on each call.
 */
package be.pellatix.advertising.banner.dfp

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdView

internal object AdManagerAdViewFactory {
    fun create(context: Context): AdManagerAdView {
        return AdManagerAdView(context)
    }
}
