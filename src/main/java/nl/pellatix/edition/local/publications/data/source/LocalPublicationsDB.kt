/*
 * Declares the Room database at schema version 3, holding only the publications table and handing
 * out its DAO; schema export is off.
 */
package nl.pellatix.edition.local.publications.data.source

import androidx.room.Database
import androidx.room.RoomDatabase
import nl.pellatix.edition.local.publications.data.model.LocalPublicationEntity

@Database(
    entities = [LocalPublicationEntity::class],
    version = 3,
    exportSchema = false,
)
abstract class LocalPublicationsDB : RoomDatabase() {
    abstract fun localPublicationsDao(): LocalPublicationsDao

    companion object
}
