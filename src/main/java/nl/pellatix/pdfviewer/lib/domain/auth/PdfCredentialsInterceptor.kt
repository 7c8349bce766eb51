package nl.pellatix.pdfviewer.lib.domain.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the user's token and tracking id with each PDF request, and turns a 401 or 402 answer into a
 * [PdfCredentialsException].
 */
class PdfCredentialsInterceptor(private val pdfCredentials: PdfCredentials) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(PdfCredentialHeaders.TOKEN_ID.key, pdfCredentials.openIdConnect)
            .header(PdfCredentialHeaders.TRACKING_ID.key, pdfCredentials.trackingId)
            .build()
        val response = chain.proceed(request)
        val refusal = CredentialResponseCodes.values().firstOrNull { it.errorCode == response.code }
        if (refusal != null) {
            response.close()
            throw PdfCredentialsException("PDF request refused (HTTP ${response.code})", refusal)
        }
        return response
    }
}
