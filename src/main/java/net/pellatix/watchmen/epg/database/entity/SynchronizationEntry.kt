/*
 * Room row keeping, for each date key, its last sync time.
 */
package net.pellatix.watchmen.epg.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class SynchronizationEntry(
    @PrimaryKey
    val date: Long,
    val lastSync: Long,
)
