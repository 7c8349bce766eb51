/*
 * Opens the legacy player-state Room database, a version 1 schema with one entity, under a fixed
 * file name, and exposes its DAO.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Legacy database holding the game player state.
 */
@Suppress("DefaultLocale")
@Database(
    entities = [
        GamePlayerStateEntity::class,
    ],
    version = 1,
)
internal abstract class GamePlayerStateDatabase : RoomDatabase() {
    abstract fun gamePlayerStateDao(): GamePlayerStateDao

    companion object {
        /**
         * This is the file name on disk; a different name would open an empty database instead of
         * the stored data.
         */
        private const val GAME_PLAYER_STATE_DATABASE_NAME = "AmaliaGameProgressStateDatabase"

        /**
         * Each call builds a separate instance on the same file, and the builder registers no
         * migrations.
         */
        fun create(context: Context): GamePlayerStateDatabase =
            Room
                .databaseBuilder(
                    context,
                    GamePlayerStateDatabase::class.java,
                    name = GAME_PLAYER_STATE_DATABASE_NAME,
                ).build()
    }
}
