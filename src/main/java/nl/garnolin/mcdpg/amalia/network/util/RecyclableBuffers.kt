/*
 * Gives each thread one reusable char buffer, replacing it only when a longer length is requested.
 */
package nl.garnolin.mcdpg.amalia.network.util

object RecyclableBuffers {

    private val STRING_BUILDER: ThreadLocal<StringBuilder> = ThreadLocal<StringBuilder>()
    private val CHARS: ThreadLocal<CharArray?> = ThreadLocal<CharArray?>()
    private val BYTES: ThreadLocal<ByteArray?> = ThreadLocal<ByteArray?>()

    fun chars(length: Int): CharArray {
        var chars: CharArray? = CHARS.get()
        // The array handed back may be longer than asked for, so callers should use only its first
        // length chars.
        if (chars == null || chars.size < length) {
            chars = CharArray(length)
            CHARS.set(chars)
        }
        return chars
    }
}
