package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether a game publication was started or completed, and when that was last updated.
 */
@Entity(tableName = "GamePlayerState")
data class GamePlayerStateEntity(
    @PrimaryKey
    val publicationId: String,
    val state: State,
    val timestampLastUpdated: Long,
) {
    enum class State {
        Idle, Started, Completed
    }
}
