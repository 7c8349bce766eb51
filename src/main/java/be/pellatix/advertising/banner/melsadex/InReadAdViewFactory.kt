/*
 * Builds a Melsadex InReadAdView for the given Context, nothing more.
 */
package be.pellatix.advertising.banner.melsadex

import android.content.Context
import tv.melsadex.sdk.android.InReadAdView

object InReadAdViewFactory {
    fun create(context: Context): InReadAdView {
        return InReadAdView(context)
    }
}
