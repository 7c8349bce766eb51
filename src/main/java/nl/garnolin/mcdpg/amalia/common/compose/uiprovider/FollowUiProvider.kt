/*
 * Maps a follow flag to a content-description string key and a bell drawable; true selects the
 * remove text with the checked bell, false the add text with the outline bell.
 */
package nl.garnolin.mcdpg.amalia.common.compose.uiprovider

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R

object FollowUiProvider {
    fun getLabel(isFollowing: Boolean) = when (isFollowing) {
        true -> StringKey.Common.ContentDescription.Follow.Remove
        else -> StringKey.Common.ContentDescription.Follow.Add
    }

    @DrawableRes
    fun getIconRes(isFollowing: Boolean) = when (isFollowing) {
        true -> R.drawable.mcdpg_ic_bell_checked
        else -> R.drawable.mcdpg_ic_bell_outline
    }
}
