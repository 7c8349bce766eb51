/*
 * Builds the Room migrations for the games database, each running one SQL statement to move
 * between adjacent versions. Going from 1 to 2 creates the progress table, and going from 2 to 3
 * creates the recently played table. A database at version 1 is therefore brought to version 3 by
 * running both in order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressMigrationQuery
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedMigrationQuery

internal object GamesDestinationDatabaseMigrations {
    val migrations: Array<Migration> = arrayOf<Migration>(
        createMigration(
            startVersion = 1,
            endVersion = 2,
            migrationQuery = GamePublicationProgressMigrationQuery.createTableQueryV2,
        ),
        createMigration(
            startVersion = 2,
            endVersion = 3,
            migrationQuery = GamePublicationRecentlyPlayedMigrationQuery.createTableQueryV3,
        ),
    )

    private fun createMigration(
        startVersion: Int,
        endVersion: Int,
        migrationQuery: String
    ): Migration {
        return object : Migration(
            startVersion = startVersion,
            endVersion = endVersion
        ) {
            /**
             * Executes only the query given to createMigration. If the statement fails, the
             * exception propagates and opening the database fails.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    migrationQuery
                )
            }
        }
    }
}
