/*
 * Holds redirect callbacks in memory by key. Registering an existing key replaces its callback.
 */
package nl.pellatix.edition.component.web.domain

class WebContentIntegrationRepository {

    private val callbacksMap: MutableMap<String, (String) -> Boolean> = mutableMapOf()

    fun setOnRedirectHandler(key: String, callback: (String) -> Boolean) {
        callbacksMap[key] = callback
    }

    fun onRedirect(key: String, url: String): Boolean {
        // Returns false when no callback is registered for the key.
        return callbacksMap[key]?.invoke(url) ?: false
    }

    fun clean(key: String) {
        callbacksMap.remove(key)
    }
}
