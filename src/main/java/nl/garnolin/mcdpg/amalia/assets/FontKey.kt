package nl.garnolin.mcdpg.amalia.assets

import androidx.annotation.FontRes

/**
 * What a typeface is cached under in [AmaliaFontRepository]: its font resource.
 */
public data class FontKey(@FontRes val resId: Int)
