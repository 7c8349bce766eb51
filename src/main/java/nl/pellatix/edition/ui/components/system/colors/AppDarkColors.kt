/*
 * Holds the dark palette's Compose colors as named vals in a singleton object, with no logic or
 * state. Each value is an ARGB Long, so a leading FF byte means fully opaque. Many names also
 * appear in AppLightColors with other values.
 */
package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.ui.graphics.Color

object AppDarkColors {
    val green1000 = Color(0xFFE6F2F3)
    val scooter800 = Color(0xFFC4E6F4)
    val yellow900 = Color(0xFFFEF7D2)

    val contessa100 = Color(0xFF38251F)
    val green = Color(0xFF30D158)

    val torchRed500 = Color(0xFFC00704)

    val torchRed400 = Color(0xFFA81633)
    val tonysPink400 = Color(0xFFEA908D)
    val redDamask800 = Color(0xFFEBC8B2)
    val crimson500 = Color(0xFFE71629)
    val crimson600 = Color(0xFFF14959)
    val crimson700 = Color(0xFFF36674)
    /**
     * redDamask500 and redDamask600 hold the same two values that AppLightColors assigns the other
     * way round, so one name gives a different shade in each palette.
     */
    val redDamask500 = Color(0xFFE26442)
    val redDamask600 = Color(0xFFE9795A)
    val torchRed600 = Color(0xFFEE090D)
    val burntSienna600 = Color(0xFFF06051)

    val alizaranCrimson300 = Color(0xFF921D2E)
    val alizaranCrimson400 = Color(0xFFC41F31)
    val alizaranCrimson500 = Color(0xFFD72236)
    val mandy500 = Color(0xFFE55657)
    val alizaranCrimson600 = Color(0xFFE46B78)
    val violet900 = Color(0xFFE4CDE4)
    val parisDaisy400 = Color(0xFFFFE600)
    val alizaranCrimson700 = Color(0xFFF64655)

    val bahamaBlue200 = Color(0xFF002A48)
    val cerulean500 = Color(0xFF0074A3)
    val endeavour400 = Color(0xFF0083E0)
    val cerulean600 = Color(0xFF0097D8)
    val endeavour900 = Color(0xFF82B6C9)
    val tradewind800 = Color(0xFFB5D9D9)

    val cerulean700 = Color(0xFF30B8F2)

    val endeavour500 = Color(0xFF1A5487)

    val endeavour600 = Color(0xFF005693)

    val tradewind900 = Color(0xFFCDE6E6)
    val tradewind600 = Color(0xFF7FBDBD)

    val tradewind300 = Color(0xFF368787)
    val tradewind500 = Color(0xFF5FADAD)

    val tradewind700 = Color(0xFF87C1C1)

    /**
     * Neutral steps brighten as the number rises, from 1D1D1D at 100 to DDDDDD at 1000, which
     * reverses the light palette's neutral ramp.
     */
    val neutral_100 = Color(0xFF1D1D1D)
    val neutral_200 = Color(0xFF212121)
    val neutral_300 = Color(0xFF242424)
    val neutral_400 = Color(0xFF2B2B2B)
    val neutral_500 = Color(0xFF3A3A3A)
    val neutral_600 = Color(0xFF4D4D4D)
    val neutral_700 = Color(0xFF6A6A6A)
    val neutral_800 = Color(0xFF818181)
    val neutral_900 = Color(0xFF959595)
    val neutral_1000 = Color(0xFFDDDDDD)
    /**
     * Only the two _trans entries have an alpha byte below FF: 0x1C lets most of the background
     * through, while 0x9E is more opaque.
     */
    val neutral_500_trans = Color(0x1CFFFFFF)
    val neutral_900_trans = Color(0x9EDDDDDD)
}
