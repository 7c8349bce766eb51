package nl.pellatix.common

import android.content.Context
import android.graphics.Typeface

/**
 * App-wide font settings for screens that are not styled through themes.
 */
class TypefaceUtil(private val context: Context) {

    /**
     * Replaces the system typeface named [defaultFontNameToOverride] ("SERIF", "SANS_SERIF",
     * "MONOSPACE" or "DEFAULT") by the font file [customFontFileNameInAssets] of the assets, for
     * views that ask for that family. A missing font leaves the system one in place.
     */
    fun overrideFont(context: Context, defaultFontNameToOverride: String, customFontFileNameInAssets: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)
            val field = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            field.isAccessible = true
            field.set(null, customFontTypeface)
        } catch (e: Exception) {
            com.q42.tolbaaken.Tolbaaken.w("Can not set custom font $customFontFileNameInAssets instead of $defaultFontNameToOverride", e)
        }
    }

    /**
     * Fixes the text scale of [target]'s resources at [scale], whatever the user set; used by
     * screens whose layout does not scale.
     */
    fun setFontScale(target: Context = context, scale: Float) {
        val resources = target.resources
        val configuration = resources.configuration
        if (configuration.fontScale == scale) return
        configuration.fontScale = scale
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
