/*
 * Declares the Room database that holds the game publication progress, recently played and result
 * tables, and builds it under a fixed file name. Callers get each table's DAO from the built
 * instance. create registers the migrations from GamesDestinationDatabaseMigrations so an existing
 * database file can be upgraded in place.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity

/**
 * The version must be reachable through the registered migrations. Opening a database stored at an
 * older version with no migration path to this one makes Room throw, because the builder adds no
 * destructive fallback.
 */
@Database(
    entities = [
        GamePublicationProgressEntity::class,
        GamePublicationRecentlyPlayedEntity::class,
        GamePublicationResultEntity::class
    ],
    version = 3
)
internal abstract class GamesDestinationDatabase : RoomDatabase() {

    abstract fun gamePublicationProgressDao(): GamePublicationProgressDao

    abstract fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao

    abstract fun gamePublicationResultDao(): GamePublicationResultDao

    companion object {
        private const val DATABASE_NAME = "AmaliaGamesDestinationDatabase"

        /**
         * Each call builds a new database instance, so callers keep one instance rather than
         * calling this repeatedly.
         */
        fun create(context: Context): GamesDestinationDatabase {
            return Room.databaseBuilder(
                context,
                GamesDestinationDatabase::class.java,
                DATABASE_NAME
            ).addMigrations(*GamesDestinationDatabaseMigrations.migrations).build()
        }
    }
}
