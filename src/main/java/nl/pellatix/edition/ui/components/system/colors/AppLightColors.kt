/*
 * Holds the light palette's Compose colors as named vals in a singleton object, with no logic or
 * state. Values are ARGB Longs, and every entry except the two _trans ones has alpha FF and so is
 * fully opaque. Several names match AppDarkColors but map to other values: torchRed500, for
 * example, is EE090D here and C00704 there.
 */
package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.ui.graphics.Color

object AppLightColors {
    val torchRed200 = Color(0xFFFCB7B9)
    val torchRed400 = Color(0xFFF8494D)
    val scooter800 = Color(0xFF00425F)
    val yellow200 = Color(0xFFFEF7D2)
    val yellow1000 = Color(0xFF4A4217)
    val green = Color(0xFF34C759)

    val contessa200 = Color(0xFFF9F1EF)
    val torchRed500 = Color(0xFFEE090D)
    val tonysPink700 = Color(0xFFEA908D)
    val tonysPink200 = Color(0xFFFDEEE9)
    val russett200 = Color(0xFFE7E3E1)
    val parisDaisy700 = Color(0xFFFFE600)
    val ecstasy200 = Color(0xFFFFF5EC)
    val ecstasy800 = Color(0xFFFFF0E0)
    val turbo100 = Color(0xFFFFFCE6)
    val turbo200 = Color(0xFFFFFCC1)
    val parisDaisy300 = Color(0xFFFFF7B0)
    val crimson700 = Color(0xFFD72236)
    val crimson600 = Color(0xFFE71629)
    val redDamask800 = Color(0xFFA55640)
    val redDamask500 = Color(0xFFE9795A)
    val redDamask600 = Color(0xFFE26442)
    val mandy600 = Color(0xFFE55657)
    val torchRed600 = Color(0xFFC00704)
    val burntSienna600 = Color(0xFFEC3826)

    val alizaranCrimson100 = Color(0xFFFCF1EF)
    val alizaranCrimson300 = Color(0xFFF3CCD1)
    val alizaranCrimson600 = Color(0xFFD72236)
    val alizaranCrimson700 = Color(0xFFD32135)
    val alizaranCrimson800 = Color(0xFF921D2E)

    val bahamaBlue100 = Color(0xFFE5EAED)
    val cerulean100 = Color(0xFFF7FAFC)
    val cerulean200 = Color(0xFFE9F6FB)
    val cerulean300 = Color(0xFF7CD2F7)
    val cerulean500 = Color(0xFF0097D8)
    val cerulean700 = Color(0xFF00668F)
    val endeavour200 = Color(0xFF82B6C9)
    val endeavour500 = Color(0xFF005693)
    val endeavour600 = Color(0xFF1A5487)
    val endeavour800 = Color(0xFF154669)

    /**
     * The tradewind ramp darkens as the number rises here, from 7FBDBD at 500 to 2C4A4A at 900,
     * while the dark palette's tradewind runs the other way.
     */
    val tradewind900 = Color(0xFF2C4A4A)
    val tradewind800 = Color(0xFF368787)
    val tradewind700 = Color(0xFF569D9D)
    val tradewind600 = Color(0xFF5FADAD)
    val tradewind500 = Color(0xFF7FBDBD)

    val violet200 = Color(0xFFE4CDE4)
    val violet500 = Color(0xFFA161A2)

    val green100 = Color(0xFFE6F2F3)
    val green500 = Color(0xFF36949E)

    /**
     * Neutrals run from pure white at 100 to pure black at 1000, so a higher number always means a
     * darker gray.
     */
    val neutral_100 = Color(0xFFFFFFFF)
    val neutral_200 = Color(0xFFF2F2F2)
    val neutral_300 = Color(0xFFEFEFEF)
    val neutral_400 = Color(0xFFEAEAEA)
    val neutral_500 = Color(0xFFE2E2E2)
    val neutral_600 = Color(0xFFD4D4D4)
    val neutral_700 = Color(0xFFA7A7A7)
    val neutral_800 = Color(0xFF727272)
    val neutral_900 = Color(0xFF545454)
    val neutral_1000 = Color(0xFF000000)
    /**
     * Both translucent entries use black as their base: 0x1C alpha is faint, while 0xAB is mostly
     * opaque.
     */
    val neutral_500_trans = Color(0x1C000000)
    val neutral_900_trans = Color(0xAB000000)
}
