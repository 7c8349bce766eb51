/*
 * Holds device hardware identifiers; each field defaults to the matching android.os.Build value
 * and can be overridden.
 */
package nl.pellatix.edition.util

import android.os.Build

data class BuildInfo(
    val board: String = Build.BOARD,
    val brand: String = Build.BRAND,
    val device: String = Build.DEVICE,
    val manufacturer: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val product: String = Build.PRODUCT
)
