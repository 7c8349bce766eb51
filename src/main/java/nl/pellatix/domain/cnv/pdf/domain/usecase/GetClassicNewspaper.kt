/*
 * Wraps the repository's dated lookup as an injectable use case and adds no logic of its own.
 */
package nl.pellatix.domain.cnv.pdf.domain.usecase

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.response.CnvError
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus
import nl.pellatix.domain.cnv.pdf.domain.repository.CnvRepository

class GetClassicNewspaper @Inject constructor(
    private val cnvRepository: CnvRepository
) {
    /**
     * Passes the date on unchanged and returns the repository's flow as is.
     */
    suspend fun execute(date: Date): Flow<Result<CnvStatus, CnvError>> = cnvRepository.getCnv(date)
}
