package nl.pellatix.data.datasource

import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference

import okhttp3.ResponseBody

/**
 * Interface for operations supported by the CNV *remote* data source.
 **/
interface CnvRemoteDataSource {

  suspend fun getAvailableCnv(): Result<List<PdfReference>, Throwable>

  /**
   * Returns the raw body, which is the type storeCnvZipFile takes; failures are wrapped in Result
   * rather than thrown.
   */
  suspend fun getCnvZipStream(pdfReference: PdfReference): Result<ResponseBody, Throwable>
}
