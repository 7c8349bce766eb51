/*
 * Holds one game entry's id, title, subtitle, icon and premium flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
    val isPremium: Boolean,
)
