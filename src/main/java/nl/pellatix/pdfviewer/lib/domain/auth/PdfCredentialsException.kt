package nl.pellatix.pdfviewer.lib.domain.auth

import java.io.IOException

/**
 * The PDF host refused the credentials; [credentialResponseCode] says whether the user is unknown or has not paid.
 */
class PdfCredentialsException(
    message: String,
    val credentialResponseCode: CredentialResponseCodes?,
) : IOException(message)
