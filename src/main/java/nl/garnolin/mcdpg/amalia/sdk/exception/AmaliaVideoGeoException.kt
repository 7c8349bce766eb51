package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaVideoGeoException : AmaliaException("AmaliaVideoGeoException", AMALIAVIDEOGEOEXCEPTION_ERRORCODE, true)
