/*
 * Collects every ad response into a queue exposed as a StateFlow and forwards each one to the
 * registered listeners in the order they were added.
 */
package be.pellatix.advertising.banner

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AdDispatcherResponseListener : AdResponseListener {
    private val listeners = mutableListOf<AdResponseListener>()

    private val _response = MutableStateFlow(ArrayDeque<AdResponse>())

    val response: StateFlow<ArrayDeque<AdResponse>> = _response.asStateFlow()

    override fun onAdResponse(adResponse: AdResponse) {
        // A new deque is built each time because StateFlow skips a value equal to its current one,
        // so adding to the existing deque in place would emit nothing.
        _response.update { ArrayDeque(it).apply { add(adResponse) } }
        notifyListeners(adResponse)
    }

    private fun notifyListeners(response: AdResponse) {
        listeners.forEach { it.onAdResponse(response) }
    }

    fun addListener(listener: AdResponseListener) {
        listeners.add(listener)
    }

    companion object Factory {
        fun create() = AdDispatcherResponseListener()
    }
}
