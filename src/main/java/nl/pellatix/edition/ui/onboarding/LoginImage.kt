/*
 * Describes a login image: its drawable resource, accessibility description and a nullable tint
 * color.
 */
package nl.pellatix.edition.ui.onboarding

import androidx.annotation.DrawableRes
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class LoginImage(
    val contentDescription: ViewDataString,
    @DrawableRes val imageRes: Int,
    val tint: ViewDataColor?,
)
