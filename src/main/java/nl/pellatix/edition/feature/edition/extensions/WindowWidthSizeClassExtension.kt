/*
 * Picks the share of window width to target: 0.85 when the width class counts as large, otherwise
 * 0.7.
 */
package nl.pellatix.edition.feature.edition.extensions

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import nl.pellatix.edition.ui.components.screensize.isLarge

@Suppress("MagicNumber")
fun WindowWidthSizeClass.getDeviceTargetWidthRatio(): Float =
    if (isLarge) {
        .85f
    } else {
        .7f
    }
