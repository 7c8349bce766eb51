// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk:appnexus-sdk, not served). Called members
// only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load reports UNABLE_TO_FILL.
package com.appnexus.opensdk.ut

object UTConstants {
    const val REQUEST_BASE_URL_SIMPLE = "https://ib.adnxs-simple.com/"
    const val REQUEST_BASE_URL = "https://mediation.adnxs.com/"
}
