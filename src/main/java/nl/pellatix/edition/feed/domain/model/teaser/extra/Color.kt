/*
 * Stores a colour as one packed ARGB integer and reads its red, green and blue channels with masks
 * and shifts. New instances come only from argb, because the constructor is private.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import nl.pellatix.bffsharedmobile.argbToUInt

/** Colour packed as an ARGB value. */
@JvmInline
public value class Color private constructor(private val value: UInt) {

    /**
     * The red channel comes from bits 16 to 23. For example, 0x80FF8000u gives 0xFF.
     */
    public val red: UInt get() = (value and 0xFF0000u) shr 16

    /**
     * The green channel comes from bits 8 to 15. For example, 0x80FF8000u gives 0x80.
     */
    public val green: UInt get() = (value and 0xFF00u) shr 8

    public val blue: UInt get() = value and 0xFFu

    /**
     * Keeps the current red, green and blue values and replaces the alpha by passing all four
     * channels to argbToUInt.
     */
    public fun withAlpha(alpha: UInt): UInt = argbToUInt(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())

    public companion object {
        public fun argb(value: UInt): Color = Color(value = value)

        private val regexRgb by lazy {
            Regex("rgb\\(\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*\\)")
        }

        private val regexRgba by lazy {
            Regex("rgba\\(\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*,\\s*(\\d+\\.?(\\d+)?)\\s*\\)")
        }
    }
}
