package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoNoStreamsException : AmaliaException("AmaliaVideoNoStreamsException", AMALIAVIDEONOSTREAMSEXCEPTION_ERRORCODE, true)
