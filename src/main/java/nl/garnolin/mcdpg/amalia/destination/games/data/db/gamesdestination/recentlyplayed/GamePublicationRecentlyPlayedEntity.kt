package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Entity

/**
 * Entity representing a single occurrence of a game publication being played.
 *
 * A new row is inserted for every play (with duplicates of the same publication allowed).
 * This enables tracking of recently played games.
 */
@Entity(
    tableName = "GamePublicationRecentlyPlayed",
    primaryKeys = ["gamePublicationId", "createdAt"],
)
/**
 * createdAt is part of the key, so repeated plays only stay separate rows when their timestamps
 * differ.
 */
data class GamePublicationRecentlyPlayedEntity(
    val gamePublicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val dayId: String,
    val createdAt: Long,
)
