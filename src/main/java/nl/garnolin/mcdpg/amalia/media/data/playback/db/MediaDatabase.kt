/*
 * Defines the Room database holding playback history rows and their saved positions, both at
 * schema version 1, and exposes one DAO per table. Callers get an instance through the companion
 * factory.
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

@Database(entities = [HistoryEntity::class, HistoryPositionEntity::class], version = 1)
abstract class MediaDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
    abstract fun historyPositionDao(): HistoryPositionDao

    companion object {
        /**
         * Each call builds a new database object over the same file named AmaliaDatabase, so
         * repeated calls give separate instances.
         */
        fun create(context: Context): MediaDatabase = Room
            .databaseBuilder(
                context,
                MediaDatabase::class.java,
                "AmaliaDatabase",
            ).build()
    }
}
