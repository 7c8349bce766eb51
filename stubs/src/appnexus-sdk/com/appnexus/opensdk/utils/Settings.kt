// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk:appnexus-sdk, not served). Called members
// only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load reports UNABLE_TO_FILL.
package com.appnexus.opensdk.utils

import com.appnexus.opensdk.ut.UTConstants

object Settings {
    @JvmStatic
    fun getAdRequestUrl(): String = UTConstants.REQUEST_BASE_URL
}
