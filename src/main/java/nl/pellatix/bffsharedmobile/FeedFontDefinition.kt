/*
 * Serializable font description; weight and style use the keys fontWeight and fontStyle and fall
 * back to Normal when absent while decoding.
 */
package nl.pellatix.bffsharedmobile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedFontDefinition(
    val fontFamily: String,
    @SerialName("fontWeight")
    val weight: FeedFontWeight = FeedFontWeight.Normal,
    @SerialName("fontStyle")
    val style: FeedFontStyle = FeedFontStyle.Normal,
) {

    @Serializable
    enum class FeedFontWeight {
        /**
         * Constants are serialized by name, so renaming one changes the wire format.
         */
        Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black
    }

    @Serializable
    enum class FeedFontStyle {
        Normal, Italic
    }
}
