/*
 * Posts Xandr SDK initialisation to the main looper on construction and later passes the SDK's
 * boolean result to onInitialised. The constructor returns before init runs.
 */
package be.pellatix.advertising.banner.xandr

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appnexus.opensdk.XandrAd

class XandrSDKPreInitialisation(memberId: Int, context: Context, onInitialised: (Boolean) -> Unit) {

    init {
        Handler(Looper.getMainLooper()).post {
            XandrAd.init(memberId, context, true, false) { onInitialised(it) }
        }
    }

    companion object Factory {
        fun create(memberId: Int, context: Context, onInitialised: (Boolean) -> Unit) = XandrSDKPreInitialisation(memberId, context, onInitialised)
    }
}
