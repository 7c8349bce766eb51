/*
 * Fatal audio API error; a response code of 404 gives error code -11404, while null gives -11000.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioApiException(responseCode: Int?) : AmaliaException("AmaliaAudioApiException", if(responseCode != null) buildAudioBackendErrorCode(responseCode) else AMALIAAUDIOAPIEXCEPTION_ERRORCODE, true)
