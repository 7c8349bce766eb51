package com.pellatix.trackerproperties

/**
 * Extra ad-tag properties per player, keyed by the player's key: they are added to each ad
 * request of that player (they replace request values of the same name).
 */
object MCDPGAdTagProperties {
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
