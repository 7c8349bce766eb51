package nl.pellatix.edition.legacy.services.pdf

import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvErrorResponse

/**
 * The error a [PdfViewerRepository] hands to its error handlers: the PDF viewer library's preparation error.
 */
class PdfError(val underlying: CnvErrorResponse)
