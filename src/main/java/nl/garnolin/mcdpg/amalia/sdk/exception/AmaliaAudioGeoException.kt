/*
 * Fatal audio geo error carrying the fixed code -12000 and no extra data.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioGeoException : AmaliaException("AmaliaAudioGeoException", AMALIAAUDIOGEOEXCEPTION_ERRORCODE, true)
