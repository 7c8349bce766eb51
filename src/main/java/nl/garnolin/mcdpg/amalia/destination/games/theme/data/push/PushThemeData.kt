/*
 * Turns a games destination push theme into display data. Factory.create maps the subscribed and
 * the unsubscribed icon through toIcon, which keeps the drawable resource id and builds a Compose
 * Color with ColorFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

data class PushThemeData(
    val icons: Icons,
) {

    data class Icons(
        val subscribed: Icon,
        val unsubscribed: Icon,
    )

    /**
     * DrawableRes is put on both the constructor parameter and the backing field, so resource-id
     * checks cover callers of either.
     */
    data class Icon(
        @param:DrawableRes
        @field:DrawableRes
        val icon: Int,
        val color: Color,
    )

    class Factory(
        private val colorFactory: ColorFactory,
    ) {

        fun create(push: GamesDestinationTheme.Push): PushThemeData {
            return PushThemeData(
                icons = Icons(
                    subscribed = push.icons.subscribed.toIcon(),
                    unsubscribed = push.icons.unsubscribed.toIcon(),
                ),
            )
        }

        /**
         * The same ColorFactory converts both icons, so their colors come from one source.
         */
        private fun GamesDestinationTheme.Push.Icon.toIcon(): Icon {
            return Icon(
                icon = drawable,
                color = colorFactory.create(color),
            )
        }
    }
}
