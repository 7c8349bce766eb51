package be.pellatix.advertising.banner

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.model.DisabledAdConfig

/**
 * AdManager for disabled advertising considerations (a diplomatic way to say we have nothing).
 * Every load reports [AdResponse.Failure.Disabled] and returns no view.
 */
class DisabledAdvertisingManager : AdManager<DisabledAdConfig?, View>() {

    companion object Factory {

        /**
         * Create a disabled implementation of the AdManager.
         */
        fun create() = DisabledAdvertisingManager()
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DisabledAdConfig?,
        listener: AdResponseListener,
        placement: String?
    ): View? {
        // The listener is called synchronously, so callers receive Disabled before load returns,
        // and there is never a view to attach.
        listener.onAdResponse(AdResponse.Failure.Disabled)
        return null
    }
}
