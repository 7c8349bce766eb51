/*
 * Packs ARGB channels into one UInt and defines the fallback text style: black by day, white at
 * night, in the Default font.
 */
package nl.pellatix.bffsharedmobile

fun argbToUInt(alpha: Int, red: Int, green: Int, blue: Int): UInt {
    // Each channel is masked to 8 bits, so argbToUInt(255, 300, 0, 0) keeps red as 44 and gives
    // 0xFF2C0000.
    return (alpha.and(0xFF).shl(24) or
            red.and(0xFF).shl(16) or
            green.and(0xFF).shl(8) or
            blue.and(0xFF)).toUInt()
}

val defaultTextStyle = FeedItem.TextStyle(
    textColor =  FeedItemModifier.NightModeAwareColor(
        day = Color.Black.toArgb(),
        night = Color.White.toArgb()
    ),
    fontDefinition = FeedFontDefinition(
        fontFamily = "Default",
        weight = FeedFontDefinition.FeedFontWeight.Normal,
        style = FeedFontDefinition.FeedFontStyle.Normal
    )
)
