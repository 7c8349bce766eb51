/*
 * Defines the Room database that holds playback history rows and their stored positions, exposing
 * one DAO for each table.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

/**
 * With exportSchema false no schema file is written; changing either entity needs a version bump
 * and a migration, or Room fails to open an existing database.
 */
@Database(
    entities = [HistoryEntity::class, HistoryPositionEntity::class],
    version = 1,
    exportSchema = false
)
internal abstract class AmaliaDatabase : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    abstract fun historyPositionDao(): HistoryPositionDao

    companion object {

        /**
         * Each call builds a separate instance on the file named AmaliaDatabase; nothing is cached
         * here.
         */
        fun create(context: Context): AmaliaDatabase {
            return Room.databaseBuilder(
                context,
                AmaliaDatabase::class.java,
                "AmaliaDatabase"
            ).build()
        }
    }
}
