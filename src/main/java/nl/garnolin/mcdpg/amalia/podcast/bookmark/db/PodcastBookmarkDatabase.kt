/*
 * Defines the Room database that holds the PodcastBookmarkCore and PodcastBookmarkCached tables,
 * both keyed by mcId, and exposes one DAO for each table. Callers get an instance through create,
 * which opens the file named AmaliaBookmarkDatabase and registers the 1-to-2 migration so that a
 * version 1 file is upgraded in place with its rows intact.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Database(
    entities = [PodcastBookmarkCoreEntity::class, PodcastBookmarkMetaEntity::class],
    version = 2,
)
internal abstract class PodcastBookmarkDatabase : RoomDatabase() {

    abstract fun coreDao(): PodcastBookmarkCoreDao

    abstract fun metaDao(): PodcastBookmarkMetaDao

    companion object {
        // Adds the nullable series name column to the cached metadata table
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows that already exist get NULL in the new column, which matches the nullable
                // seriesName field on PodcastBookmarkMetaEntity.
                database.execSQL(
                    """
                    ALTER TABLE PodcastBookmarkCached 
                    ADD COLUMN seriesName 
                    TEXT NULL
                    """.trimIndent(),
                )
            }
        }

        /**
         * Each call builds a separate instance over the same database file.
         */
        fun create(context: Context): PodcastBookmarkDatabase {
            return Room.databaseBuilder(
                context,
                PodcastBookmarkDatabase::class.java,
                "AmaliaBookmarkDatabase",
            ).addMigrations(
                migration1To2,
            ).build()
        }
    }
}
