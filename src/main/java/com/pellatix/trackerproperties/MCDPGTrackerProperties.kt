package com.pellatix.trackerproperties

/**
 * Extra tracking properties per player, keyed by the player's key: players add and remove them,
 * the tracker reads them with each event of that player.
 */
object MCDPGTrackerProperties {
    private val properties = HashMap<String, MutableMap<String, Any>>()

    fun addProperty(key: String, name: String, value: Any) = synchronized(properties) {
        properties.getOrPut(key) { LinkedHashMap() }[name] = value
    }

    fun removeProperty(key: String, name: String) = synchronized(properties) {
        properties[key]?.remove(name)
        Unit
    }

    /** A copy of the properties of [key]; empty when it has none. */
    fun getProperties(key: String): Map<String, Any> = synchronized(properties) {
        properties[key]?.toMap() ?: emptyMap()
    }
}
