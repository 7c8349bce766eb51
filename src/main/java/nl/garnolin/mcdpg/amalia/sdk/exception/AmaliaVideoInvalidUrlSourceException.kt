package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoInvalidUrlSourceException : AmaliaException("AmaliaVideoInvalidUrlSourceException", AMALIAVIDEOINVALIDURLSOURCE_ERRORCODE, true)
