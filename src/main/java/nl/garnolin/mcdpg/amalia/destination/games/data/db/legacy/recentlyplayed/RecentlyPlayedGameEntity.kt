package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A game publication played before the game publication tables existed: one row per publication,
 * with the time it was last played.
 */
@Entity(tableName = "RecentlyPlayedGame")
@Deprecated("Replaced by GamePublicationRecentlyPlayedEntity to track how many times a game is loaded")
internal data class RecentlyPlayedGameEntity(
    @PrimaryKey
    val publicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val timestampLastPlayed: Long,
)
