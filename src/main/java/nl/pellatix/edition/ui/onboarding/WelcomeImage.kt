/*
 * Holds what the welcome screen needs to draw its image: drawable, accessibility text, optional
 * size and frame.
 */
package nl.pellatix.edition.ui.onboarding

import androidx.annotation.DrawableRes
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.viewdata.ViewDataString

data class WelcomeImage(
    val contentDescription: ViewDataString,
    @DrawableRes val imageRes: Int,
    val imageSize: ResponsiveDimension?,
    val imageFrame: ImageFrame
)
