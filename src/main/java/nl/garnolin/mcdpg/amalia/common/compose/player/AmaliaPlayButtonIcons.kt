/*
 * Holds the drawable resource ids for the replay, pause, play and stop icons as one value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.annotation.DrawableRes

public data class AmaliaPlayButtonIcons(
    @DrawableRes val replay: Int,
    @DrawableRes val pause: Int,
    @DrawableRes val play: Int,
    @DrawableRes val stop: Int
)
