package net.pellatix.watchmen.epg.extension

import android.content.Context
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.InSeason

/**
 * "Episode 3", or with [withSeries] and a known season "Season 2, episode 3 of 10"; null without an episode number.
 */
fun InSeason.getEpisodeOrder(context: Context, withSeries: Boolean = false): String? {
    val episode = order ?: return null
    val season = seasonOrder
    val total = seasonTotalNumberOfEpisodes
    return when {
        withSeries && season != null && total != null ->
            context.getString(R.string.epg_episode_order_season_total_format, season, episode, total)
        withSeries && season != null -> context.getString(R.string.epg_episode_order_season_format, season, episode)
        else -> context.getString(R.string.epg_episode_order_format, episode)
    }
}

/**
 * The label of this broadcast's playable type (episode, movie, one-off); null when it has none.
 */
fun Broadcast.getType(context: Context): String? = when (playableType) {
    Broadcast.PlayableType.EPISODE -> context.getString(R.string.epg_type_episode)
    Broadcast.PlayableType.MOVIE -> context.getString(R.string.epg_type_movie)
    Broadcast.PlayableType.ONE_OFF -> context.getString(R.string.epg_type_one_off)
    null -> null
}
