/*
 * Declares the Room database that holds the single readHistory entity table at schema version 1
 * and builds instances of it; callers get the DAO through readHistoryDao after construction.
 */
package nl.pellatix.edition.domaindata.readhistory.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo

@Database(
    entities = [ReadHistoryInfo::class],
    version = 1,
    exportSchema = true,
)
abstract class ReadHistoryDB : RoomDatabase() {
    companion object {
        private const val databaseName = "readHistory_database"
        /**
         * Each call builds a new database object; the lock only serialises construction.
         */
        fun newDatabaseInstance(context: Context): ReadHistoryDB {
            return synchronized(this) {
                Room.databaseBuilder(
                    context,
                    ReadHistoryDB::class.java,
                    databaseName,
                ).build()
            }
        }
    }

    abstract fun readHistoryDao(): ReadHistoryDao
}
