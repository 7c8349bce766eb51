/*
 * Exposes the repository's list of available PDF references through the shared no-parameter use
 * case interface. Callers get the same Result, success or Throwable, with no arguments or extra
 * processing.
 */
package nl.pellatix.domain.cnv.pdf.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.NoParamsResultUseCase
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.domain.repository.CnvRepository

class GetListAvailableClassicNewspapers @Inject constructor(
    private val cnvRepository: CnvRepository
) : NoParamsResultUseCase<List<PdfReference>, Throwable> {
    override suspend fun execute(): Result<List<PdfReference>, Throwable> =
        cnvRepository.getListOfAvailablePdf()
}
