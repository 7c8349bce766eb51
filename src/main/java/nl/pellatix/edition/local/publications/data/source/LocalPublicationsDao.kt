/*
 * Room queries over the publications table, all suspending, with classicPaperId as the only key
 * for lookup and delete.
 */
package nl.pellatix.edition.local.publications.data.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.pellatix.edition.local.publications.data.model.LocalPublicationEntity

@Dao
interface LocalPublicationsDao {

    /**
     * With REPLACE, inserting an existing classicPaperId deletes the old row and inserts the new
     * one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addLocalPublication(download: LocalPublicationEntity)

    @Query("DELETE FROM local_publications_database")
    suspend fun clearDatabase()

    @Query("SELECT * FROM local_publications_database")
    suspend fun getLocalPublications(): List<LocalPublicationEntity>

    @Query("SELECT * FROM local_publications_database WHERE classicPaperId = :publicationId")
    suspend fun getLocalPublicationById(publicationId: String): LocalPublicationEntity?

    @Query("DELETE FROM local_publications_database WHERE classicPaperId = :id")
    suspend fun removePublicationById(id: String)

    /**
     * Room expands the list into one bound parameter per id; an empty list deletes nothing.
     */
    @Query("DELETE FROM local_publications_database WHERE classicPaperId IN (:ids)")
    suspend fun removePublicationsByIds(ids: List<String>)
}
