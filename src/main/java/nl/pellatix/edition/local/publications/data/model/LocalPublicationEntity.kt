/*
 * Defines the one Room row type for a locally kept publication, keyed by classicPaperId, with its
 * publication date stored in the column named date.
 */
package nl.pellatix.edition.local.publications.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "local_publications_database",
    indices = [Index(value = ["classicPaperId"], unique = true)],
)
data class LocalPublicationEntity(
    @ColumnInfo(name = "date") val classicPaperPublicationDate: String,
    @PrimaryKey val classicPaperId: String,
    val digitalPaperId: String,
    val storedDate: Long,
)
