/*
 * Reads config values by key; by default overrideConfig stores a boolean override in the
 * implementer's map.
 */
package nl.pellatix.config.core.data.provider

interface ConfigManager {
    fun getString(key: String): String
    fun getBoolean(key: String): Boolean

    fun overrideConfig(toggleName: String, enabled: Boolean) {
        map[toggleName] = enabled
    }

    val map: HashMap<String, Any?>
}
