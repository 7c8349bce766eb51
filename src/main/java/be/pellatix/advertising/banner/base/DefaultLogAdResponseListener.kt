/*
 * Forwards every ad response to log and does nothing else.
 */
package be.pellatix.advertising.banner.base

object DefaultLogAdResponseListener : AdResponseListener {

    override fun onAdResponse(adResponse: AdResponse) {
        log(adResponse)
    }

}
