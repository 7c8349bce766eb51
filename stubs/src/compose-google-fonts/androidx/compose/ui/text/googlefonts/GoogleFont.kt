// Stand-in for Compose's downloadable Google Fonts (androidx.compose.ui:ui-text-google-fonts, not served at 1.7.5
// or 1.6.8). Called members only: no font is downloaded; a Google font resolves to the device font of that name
// (the platform default when the device has none).
package androidx.compose.ui.text.googlefonts

import androidx.annotation.ArrayRes
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** A font of the Google Fonts catalogue, by its name. */
class GoogleFont(val name: String, val bestEffort: Boolean = true) {
    /** The font provider (authority, package and its certificates' array resource). */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int,
    )
}

/** The font of [googleFont] at the given weight and style. */
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font =
    androidx.compose.ui.text.font.Font(DeviceFontFamilyName(googleFont.name), weight, style)
