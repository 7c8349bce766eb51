package be.pellatix.advertising.banner.xandr.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

/**
 * This class helps integrate your own Fonts for your composition.
 */
object FontHelper {

    /**
     * Please override this variable if you want to use your own custom fonts. Optionally you can initialise this property by invoking the initialise function.
     *
     * This is the folder inside the app assets where custom fonts are looked up. When it is not set or empty,
     * `fonts` is used. Fonts that are not found there are loaded as Google Fonts.
     */
    var fontLocationsAndroid : String? = null

    /**
     * Initialise the helper with the location of your custom fonts.
     * This is optional if you do not have any custom fonts to override the library.
     */
    fun initialise(fontLocationsAndroid: String?) {
        this.fontLocationsAndroid = fontLocationsAndroid
    }

    @Composable
    fun buildFontFamily(context: Context, font: String): FontFamily {
        // A null or empty location falls back to "fonts".
        val assetFonts = fontLocationsAndroid.takeIf { it.isNullOrEmpty().not() } ?: "fonts"

        // assets.list may return null. If it does, or the name is not listed, the font loads as a
        // Google Font. The name must be the exact file name, e.g. "Roboto.ttf" loads
        // "fonts/Roboto.ttf".
        return context.assets.list(assetFonts)
            ?.takeIf { it.contains(font) }
            ?.let { FontFamily(Font("$assetFonts/$font", context.assets)) }
            ?: getGoogleFontFamily(font)
    }

    /**
     * The name is not checked here; the provider resolves it at runtime.
     */
    fun getGoogleFontFamily(
        name: String,
        googleFontsProvider: GoogleFont.Provider = googleFontProvider
    ): FontFamily {
        val googleFont = GoogleFont(name)

        return FontFamily(Font(googleFont, googleFontsProvider))
    }
}
