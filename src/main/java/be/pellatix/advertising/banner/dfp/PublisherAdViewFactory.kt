package be.pellatix.advertising.banner.dfp

import android.content.Context

import com.google.android.gms.ads.doubleclick.PublisherAdView

/**
 * Factory that allows to create instances of [PublisherAdView].
 */
object PublisherAdViewFactory {

    /**
     * Creates a new [PublisherAdView] instance.
     *
     * @param context The context to use for view construction.
     */
    fun create(context: Context): PublisherAdView {
        // Each call builds a new view from the given context alone; nothing else is configured
        // here.
        return PublisherAdView(context)
    }
}
