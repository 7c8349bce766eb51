/*
 * Maps a bookmark flag to UI resources: one string key for the visible label, another for the
 * content description, and a drawable. A true flag selects the remove texts and the saved icon;
 * false selects the add texts and the add icon.
 */
package nl.garnolin.mcdpg.amalia.common.compose.uiprovider

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R

object BookmarkUiProvider {
    fun getLabel(isBookmarked: Boolean) = when (isBookmarked) {
        true -> StringKey.Media.Audio.Bookmark.Remove
        else -> StringKey.Media.Audio.Bookmark.Add
    }

    fun getActionLabel(isBookmarked: Boolean) = when (isBookmarked) {
        true -> StringKey.Common.ContentDescription.Bookmark.Remove
        else -> StringKey.Common.ContentDescription.Bookmark.Add
    }

    @DrawableRes
    fun getIconRes(isBookmarked: Boolean) = when (isBookmarked) {
        true -> R.drawable.mcdpg_ic_podcast_bookmark_saved
        else -> R.drawable.mcdpg_ic_podcast_bookmark_add
    }
}
