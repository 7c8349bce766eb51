/*
 * Callback through which a caller receives each AdResponse, event or failure.
 */
package be.pellatix.advertising.banner.base

interface AdResponseListener {
    fun onAdResponse(adResponse: AdResponse)
}
