/*
 * Thin instance wrappers over Prebid's static global settings.
 */
package be.pellatix.advertising.banner.headerbidding

import android.content.Context
import org.prebid.mobile.Host

class PrebidMobile {
    fun setPrebidServerAccountId(accountId: String) {
        org.prebid.mobile.PrebidMobile.setPrebidServerAccountId(accountId)
    }

    fun setPrebidServerHostRubicon() = org.prebid.mobile.PrebidMobile.setPrebidServerHost(Host.RUBICON)
    fun setApplicationContext(applicationContext: Context) {
        org.prebid.mobile.PrebidMobile.setApplicationContext(applicationContext)
    }

/**
 * Uses RUBICON by default. Any host other than APPNEXUS or RUBICON makes toBidder throw
 * IllegalArgumentException before anything is stored.
 */
fun addStoredPrebidResponse(responseId: String, host: Host = Host.RUBICON) = org.prebid.mobile.PrebidMobile.addStoredBidResponse(host.toBidder, responseId)

    private val Host.toBidder: String
        get() = when (this) {
            Host.APPNEXUS -> "appnexus"
            Host.RUBICON -> "rubicon"
            else -> throw IllegalArgumentException("Could not parse $this")
        }
}
