/*
 * Collects event parameters in separate maps by value type and flattens them to strings on demand.
 * Callers fill one bag per event, merging others in with putAll. Merging or flattening never
 * clears the source maps.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

class GamesDestinationAnalyticsEventParams {
    /**
     * Keys are unique per typed map, but the same key may appear in two maps.
     */
    private val strings = mutableMapOf<String, String>()
    private val ints = mutableMapOf<String, Int>()
    private val floats = mutableMapOf<String, Float>()
    private val longs = mutableMapOf<String, Long>()
    private val booleans = mutableMapOf<String, Boolean>()

    fun toMutableStringMap(): MutableMap<String, String> {
        // Maps are copied in the order strings, ints, floats, longs, booleans, so on a shared key
        // the later type wins. For example, putString("x", "a") followed by putInt("x", 1) yields
        // "x" to "1".
        return buildMap {
            strings.forEach { (k, v) -> put(k, v) }
            ints.forEach { (k, v) -> put(k, v.toString()) }
            floats.forEach { (k, v) -> put(k, v.toString()) }
            longs.forEach { (k, v) -> put(k, v.toString()) }
            booleans.forEach { (k, v) -> put(k, v.toString()) }
        }.toMutableMap()
    }

    fun putString(key: String, value: String) {
        strings[key] = value
    }

    fun putInt(key: String, value: Int) {
        ints[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        booleans[key] = value
    }

    /**
     * Copies the other bag's entries into the matching maps, overwriting existing keys of that
     * type. The other bag is left unchanged.
     */
    fun putAll(other: GamesDestinationAnalyticsEventParams) {
        strings.putAll(other.strings)
        ints.putAll(other.ints)
        floats.putAll(other.floats)
        longs.putAll(other.longs)
        booleans.putAll(other.booleans)
    }

    @Suppress("NestedBlockDepth")
    override fun toString(): String {
        // Lists all five maps under the runtime class name, to help with debugging.
        return this::class.java.name + "(" +
                "strings=$strings, " +
                "ints=$ints, " +
                "floats=$floats, " +
                "longs=$longs, " +
                "booleans=$booleans" +
                ")"
    }
}
