package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import androidx.annotation.DrawableRes

/**
 * An image shown by the game player: a drawable of the app or SDK, or a remote image.
 */
public sealed interface AmaliaImageResource {
    public data class Local(@DrawableRes val resId: Int) : AmaliaImageResource
    public data class Url(val url: String) : AmaliaImageResource
}
