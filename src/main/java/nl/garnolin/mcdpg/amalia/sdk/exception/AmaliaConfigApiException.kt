/*
 * Non-fatal config API error, so its message has no Fatal prefix; response code 500 gives -21500,
 * while null gives -21000.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaConfigApiException(responseCode: Int?) : AmaliaException("AmaliaConfigApiException", if(responseCode != null) buildConfigBackendErrorCode(responseCode) else AMALIACONFIGAPIEXCEPTION_ERRORCODE, false)
