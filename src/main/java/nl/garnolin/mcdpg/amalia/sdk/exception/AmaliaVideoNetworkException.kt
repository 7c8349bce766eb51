package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoNetworkException : AmaliaException("AmaliaVideoNetworkException", AMALIAVIDEONETWORKEXCEPTION_ERRORCODE, true)
