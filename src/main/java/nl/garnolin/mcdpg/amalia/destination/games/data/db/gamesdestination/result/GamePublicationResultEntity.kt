package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The result of a game publication, one row per publication, updated when a new result comes in.
 */
@Entity(tableName = "GamePublicationResult")
data class GamePublicationResultEntity(
    @PrimaryKey
    val gamePublicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val unit: String,
    val rank: String?,
    val value: String,
    val createdAt: Long,
    val updatedAt: Long,
) {
    /**
     * The stored unit of the value.
     */
    enum class Unit(val value: String) {
        Attempts("Attempts"),
        Milliseconds("Milliseconds"),
        Points("Points");

        companion object {
            fun from(value: String): Unit = entries.first { it.value == value }
        }
    }
}
