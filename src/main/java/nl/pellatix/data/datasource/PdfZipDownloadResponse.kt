/*
 * Models the non-error outcomes of a zip download: Success with the zip File, progress Update, and
 * DownloadCancelled, with the last two converting to CnvStatus.
 */
package nl.pellatix.data.datasource

import java.io.File

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus

sealed class PdfZipDownloadResponse {

  data class Success(
    val pdfReference: PdfReference,
    val zipFile: File,
  ) : PdfZipDownloadResponse()

  data class Update(
    private val pdfReference: PdfReference,
    private val percentage: Float,
  ) : PdfZipDownloadResponse() {
    fun toCnvStatus() = CnvStatus.Update(pdfReference, percentage)
  }

  /**
   * The class is final, so the protected constructor is reachable only from the secondary one,
   * which always sets pdfReference before any use.
   */
  class DownloadCancelled protected constructor() : PdfZipDownloadResponse() {
    private lateinit var pdfReference: PdfReference

    constructor(pdfReference: PdfReference) : this() {
      this.pdfReference = pdfReference
    }

    fun toCnvStatus() = CnvStatus.DownloadCancelled(pdfReference)

    /**
     * Equality, hashCode and toString all depend on pdfReference alone, so two cancellations of
     * one reference compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DownloadCancelled) return false
      return pdfReference == other.pdfReference
    }

    override fun hashCode(): Int = pdfReference.hashCode()

    override fun toString(): String = "DownloadCancelled(pdfReference=$pdfReference)"
  }
}
