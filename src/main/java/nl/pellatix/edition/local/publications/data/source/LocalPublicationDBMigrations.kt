/*
 * Upgrades the stored publications table step by step: version 1 to 2 adds a timestamp column, and
 * version 2 to 3 rebuilds the table to rename the key column and add digitalPaperId.
 */
package nl.pellatix.edition.local.publications.data.source

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rows that already exist get storedDate 0, since a NOT NULL column added to a filled
        // table needs a default.
        db.execSQL("ALTER TABLE local_publications_database ADD COLUMN storedDate INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_2_3_COMPATIBLE = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Removes any leftover swap table so the CREATE below cannot fail on an existing name.
        db.execSQL("DROP TABLE IF EXISTS local_publications_database_swap")

        db.execSQL(
            """
            CREATE TABLE local_publications_database_swap (
                classicPaperId TEXT NOT NULL,
                date TEXT NOT NULL,
                digitalPaperId TEXT NOT NULL DEFAULT '',
                storedDate INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(classicPaperId)
            )
            """.trimIndent(),
        )

        db.execSQL(
            """
            INSERT INTO local_publications_database_swap (
                classicPaperId,
                date,
                digitalPaperId,
                storedDate
            )
            SELECT publicationId, date, '', COALESCE(storedDate, 0)
            FROM local_publications_database
            """.trimIndent(),
        )

        db.execSQL("DROP TABLE local_publications_database")
        db.execSQL("ALTER TABLE local_publications_database_swap RENAME TO local_publications_database")
        // Renaming the swap table brings no index along, so this recreates the unique index under
        // the name the entity's Index declares.
        db.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS
            index_local_publications_database_classicPaperId
            ON local_publications_database(classicPaperId)
            """.trimIndent(),
        )
    }
}
