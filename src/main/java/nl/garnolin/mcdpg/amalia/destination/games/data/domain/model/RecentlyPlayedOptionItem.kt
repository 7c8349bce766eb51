/*
 * One recently played game entry: game id, title, subtitle and icon Image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class RecentlyPlayedOptionItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image
)
