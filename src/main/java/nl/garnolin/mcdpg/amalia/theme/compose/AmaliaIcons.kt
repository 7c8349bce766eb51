/*
 * Wraps the drawable resource id of the theme's premium icon.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.annotation.DrawableRes

data class AmaliaIcons(
    @DrawableRes val premium: Int,
)
