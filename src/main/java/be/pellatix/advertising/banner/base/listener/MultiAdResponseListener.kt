/*
 * Relays each ad response to every registered listener, in the order they were added.
 */
package be.pellatix.advertising.banner.base.listener

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener

class MultiAdResponseListener : AdResponseListener {

    private val listeners: MutableList<AdResponseListener> = mutableListOf()

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per response.
     */
    fun addListener(listener: AdResponseListener) {
        listeners.add(listener)
    }

    override fun onAdResponse(adResponse: AdResponse) {
        // With no listeners registered, the response is dropped.
        listeners.forEach { listener ->
            listener.onAdResponse(adResponse)
        }
    }

    internal companion object Factory {
        fun create(): MultiAdResponseListener {
            return MultiAdResponseListener()
        }
    }
}
