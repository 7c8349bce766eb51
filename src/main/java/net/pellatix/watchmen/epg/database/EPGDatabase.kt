/*
 * Declares the Room database at schema version 1 with no exported schema, so any change to the
 * listed entities needs a higher version and a migration, or Room fails on opening an existing
 * database.
 */
package net.pellatix.watchmen.epg.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.pellatix.watchmen.epg.database.converter.ListStringConverter
import net.pellatix.watchmen.epg.database.converter.PlayableTypeConverter
import net.pellatix.watchmen.epg.database.entity.BroadcastEntry
import net.pellatix.watchmen.epg.database.entity.ChannelEntry
import net.pellatix.watchmen.epg.database.entity.LinkEntry
import net.pellatix.watchmen.epg.database.entity.SynchronizationEntry

/**
 * The guide's cache: channels with their live-stream links, broadcasts, and the days synchronized.
 */
@Database(
    entities = [ChannelEntry::class, LinkEntry::class, BroadcastEntry::class, SynchronizationEntry::class],
    version = 1,
    exportSchema = false
)
/**
 * Room applies these converters to every entity and DAO query of this database.
 */
@TypeConverters(ListStringConverter::class, PlayableTypeConverter::class)
abstract class EPGDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation, and internal keeps it inside this module.
     */
    internal abstract val epgDao: EPGDao
}
