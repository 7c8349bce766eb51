/*
 * Defines access to the most recent archive papers and to a stored reference of the last selected
 * paper, which callers can observe as a nullable flow, overwrite or clear.
 */
package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.model.PaperReference

interface ArchivePapersRepository {

    suspend fun getLastArchivePapers(
        limit: Int,
    ): ResultOf<List<ArchivePaper>>

    fun getLastSelectedPaperReference(): Flow<PaperReference?>

    suspend fun setLastSelectedPaperReference(paperReference: PaperReference)

    suspend fun clearLastSelectedPaperReference()
}
