/*
 * Defines the Room database at schema version 2 for favourite rows and opens it under a fixed file
 * name, applying the 1-to-2 migration so version 1 databases keep their data.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [FavouriteEntity::class], version = 2)
internal abstract class FavouritesDatabase : RoomDatabase() {
    abstract fun dao(): FavouriteDao

    companion object {

        /**
         * Each call builds a new database instance, so how many exist is up to the caller.
         */
        fun create(context: Context) =
            Room.databaseBuilder(
                context,
                FavouritesDatabase::class.java,
                "AmaliaFavouritesDatabase"
            )
                .addMigrations(FAVOURITES_MIGRATION_1_2)
                .build()
    }
}
