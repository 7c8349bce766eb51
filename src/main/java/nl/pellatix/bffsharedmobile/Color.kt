/*
 * Wraps a packed ARGB UInt; the private constructor means every instance comes from rgb, so alpha
 * is always opaque.
 */
package nl.pellatix.bffsharedmobile

@JvmInline value class Color private constructor(val value: UInt) {
    fun toArgb(): UInt = value

    companion object {
        // Forces the alpha channel to fully opaque
        fun rgb(color: UInt): Color =
            Color((color.toLong() or 0xFF000000L).toUInt())

        val Black: Color = rgb(0x000000u)
        val White: Color = rgb(0xFFFFFFu)
    }
}
