/*
 * Builds a new BannerAdView for the given context on each call.
 */
package be.pellatix.advertising.banner.xandr

import android.content.Context

import com.appnexus.opensdk.BannerAdView

object BannerAdViewFactory {

    fun create(context: Context) = BannerAdView(context)

}
