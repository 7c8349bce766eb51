package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.sp

/**
 * Object holding the font sizes for the app.
 * Each value corresponds to a specific font size, allowing for consistent typography across the app.
 *
 */
object FontSize {
    /**
     * Suffixes order the sizes but are not proportional: x100 is 16sp and x200 is 18sp, so choose
     * by value.
     */
    val x50 = 8.sp
    val x60 = 9.sp
    val x70 = 10.sp
    val x75 = 11.sp
    val x80 = 12.sp
    val x85 = 13.sp
    val x90 = 14.sp
    val x100 = 16.sp
    val x150 = 17.sp
    val x200 = 18.sp
    val x250 = 19.sp
    val x300 = 20.sp
    val x400 = 22.sp
    val x450 = 24.sp
    val x500 = 26.sp
    val x600 = 29.sp
    val x700 = 32.sp
    val x800 = 36.sp
    val x900 = 42.sp
    val x1000 = 46.sp
    val x1050 = 48.sp
    val x1100 = 52.sp
    val x1150 = 56.sp
    val x1200 = 60.sp
    val x1250 = 68.sp
    val x1300 = 72.sp

    /** The same values under the upper-case names some screens use (X200 = x200). */
    @get:JvmName("getUpperX75")
    val X75 = x75
    @get:JvmName("getUpperX80")
    val X80 = x80
    @get:JvmName("getUpperX85")
    val X85 = x85
    @get:JvmName("getUpperX90")
    val X90 = x90
    @get:JvmName("getUpperX100")
    val X100 = x100
    @get:JvmName("getUpperX450")
    val X450 = x450
    @get:JvmName("getUpperX500")
    val X500 = x500
    @get:JvmName("getUpperX600")
    val X600 = x600
    @get:JvmName("getUpperX700")
    val X700 = x700
    @get:JvmName("getUpperX800")
    val X800 = x800
    @get:JvmName("getUpperX900")
    val X900 = x900
}
