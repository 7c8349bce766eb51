package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import androidx.room.Entity

/**
 * One progress report of a game publication (a new row per report); the latest per publication is
 * read back.
 */
@Entity(
    tableName = "GamePublicationProgress",
    primaryKeys = ["gamePublicationId", "createdAt"],
)
data class GamePublicationProgressEntity(
    val gamePublicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val createdAt: Long,
    val unit: String,
    val rank: String?,
    val value: String,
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
