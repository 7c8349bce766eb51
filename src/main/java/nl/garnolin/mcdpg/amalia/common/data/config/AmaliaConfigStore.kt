/*
 * Holds the current config in memory and seeds it from a JSON string in the cache. It writes new
 * configs back to the cache and passes the current value to registered listeners. The config
 * starts as a default AmaliaConfig and changes only through a readable cached copy or an update.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class AmaliaConfigStore(private val cache: AmaliaCache) {
    private val configKey: String = "MCDPG_CONFIG"
    var config: AmaliaConfig = AmaliaConfig()
    private val listeners = arrayListOf<(AmaliaConfig) -> Unit>()

    fun init() {
        val configFromCache: AmaliaConfig? = try {
            val json = cache.getString(configKey + "_json", "")
            // An empty string or the literal text null counts as having no cached config.
            if (json.orEmpty().isNotEmpty() && json.orEmpty() != "null") {
                val parsed: Any? = cache.gson.fromJson(json, AmaliaConfig::class.java)
                parsed as AmaliaConfig
            } else {
                null
            }
        } catch (e: Exception) {
            // Drop an unreadable cached config
            cache.log("Exception: $e")
            // Blanking the entry means the next init finds an empty string and does not parse the
            // bad value again.
            cache.setString(configKey + "_json", "")
            null
        }
        if (configFromCache != null) {
            this.config = configFromCache
        }
    }

    fun updateConfig(config: AmaliaConfig) {
        cache.setObject(configKey, config)
        this.config = config
    }

    fun notifyConfigSet() {
        listeners.forEach { it.invoke(config) }
    }

    fun addConfigListener(listener: (AmaliaConfig) -> Unit) {
        listeners.add(listener)
    }
}
