package nl.pellatix.pdfviewer.lib.domain.model.exceptions

/**
 * The PDF viewer's analytics client could not be registered with the PDF SDK; [cause] tells why.
 */
class UnableToBindPdfAnalyticsClientException(cause: Throwable) :
    Exception("Unable to bind the PDF analytics client", cause)
