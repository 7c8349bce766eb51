package nl.garnolin.mcdpg.amalia.network.util

/**
 * Hex renderings for trace ids: an int as 8 hex digits, an int and a long together as 24.
 */
object ByteUtils {

    fun Long.intToBase16String(): String = "%08x".format(this.toInt())

    fun Int.numberToBase16String(low: Long): String = "%08x%016x".format(this, low)
}
