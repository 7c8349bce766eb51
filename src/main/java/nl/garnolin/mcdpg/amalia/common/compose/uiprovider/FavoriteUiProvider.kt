/*
 * Maps a favorite flag to a content-description string key and a star drawable; true selects the
 * remove text with the checked star, false the add text with the outline star.
 */
package nl.garnolin.mcdpg.amalia.common.compose.uiprovider

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R

object FavoriteUiProvider {

    fun getLabel(isFavorite: Boolean) = when (isFavorite) {
        true -> StringKey.Common.ContentDescription.Favorite.Remove
        else -> StringKey.Common.ContentDescription.Favorite.Add
    }

    @DrawableRes
    fun getIconRes(isFavorite: Boolean) = when (isFavorite) {
        true -> R.drawable.mcdpg_ic_star_checked
        else -> R.drawable.mcdpg_ic_star_outline
    }
}
