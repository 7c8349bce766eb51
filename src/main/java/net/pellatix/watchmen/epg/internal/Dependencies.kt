package net.pellatix.watchmen.epg.internal

import android.content.Context
import androidx.room.Room
import net.pellatix.watchmen.epg.api.EPGBFFService
import net.pellatix.watchmen.epg.api.epgBffService
import net.pellatix.watchmen.epg.database.EPGDatabase
import net.pellatix.watchmen.epg.repository.EPGRepository

/**
 * Private, so getInstance is the only way to create it.
 */
class Dependencies private constructor(context: Context) {

    private var service: EPGBFFService = epgBffService
    /**
     * When the schema version changes without a migration, the database is dropped and rebuilt,
     * losing cached data.
     */
    private var database: EPGDatabase = Room
        .databaseBuilder(context, EPGDatabase::class.java, "epg.db")
        .fallbackToDestructiveMigration()
        .build()
    
    /**
     * Properties initialize in declaration order, so service and database must be declared above
     * this.
     */
    var repository: EPGRepository = EPGRepository(
        service,
        database
    )
        private set

    companion object {

        /*
         * == Singleton related code ==
         * =============================
         * The companion object stores the instance and creates it using getInstance,
         * the companion object acts like static fields to the dependencies
         */
        @Volatile
        internal var instance: Dependencies? = null

        internal fun getInstance(context: Context): Dependencies =
                // Since getInstance can get called from different threads it wraps the creation in synchronized(Dependencies::class)
            // to make sure only one Dependencies class gets created even with multiple threads

            instance ?: synchronized(Dependencies::class) {
                // Checked again inside the lock so a thread that waited does not build a second
                // instance.
                instance ?: Dependencies(context).also { instance = it }
            }
    }
}
