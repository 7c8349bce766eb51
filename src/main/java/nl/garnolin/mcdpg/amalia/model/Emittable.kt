package nl.garnolin.mcdpg.amalia.model

/**
 * Something the older SDK emits (to React Native and monitoring) as a map of its values.
 */
interface Emittable {
    fun toMap(): Map<String, Any?>
}
