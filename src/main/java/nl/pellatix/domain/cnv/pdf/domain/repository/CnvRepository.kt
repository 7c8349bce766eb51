/*
 * Declares the data contract for these newspaper PDFs: a dated lookup that streams status or error
 * results, and a one-shot list of available references.
 */
package nl.pellatix.domain.cnv.pdf.domain.repository

import java.util.Date

import kotlinx.coroutines.flow.Flow

import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.CnvError
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus

interface CnvRepository {
    /**
     * The Flow lets several status updates arrive for one date.
     */
    suspend fun getCnv(date: Date): Flow<Result<CnvStatus, CnvError>>

    suspend fun getListOfAvailablePdf(): Result<List<PdfReference>, Throwable>
}
