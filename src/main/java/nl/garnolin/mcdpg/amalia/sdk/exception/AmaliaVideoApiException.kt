package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoApiException(responseCode: Int?) : AmaliaException("AmaliaVideoApiException", if(responseCode != null) buildVideoBackendErrorCode(responseCode) else AMALIAVIDEOAPIEXCEPTION_ERRORCODE, true)
