package be.pellatix.advertising.banner.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Loads an ad of one technology from its config into a view, reporting through the listener.
 */
abstract class AdManager<Config, Ad> {
    abstract fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: Config,
        listener: AdResponseListener,
        identifier: String?,
    ): Ad?
}
