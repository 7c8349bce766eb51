/*
 * Upgrades a version 1 favourites database to version 2 by adding a nullable mountpoint column,
 * which leaves existing rows with null there.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val FAVOURITES_MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE Favourites 
            ADD COLUMN mountpoint TEXT NULL
            """.trimIndent()
        )
    }
}
