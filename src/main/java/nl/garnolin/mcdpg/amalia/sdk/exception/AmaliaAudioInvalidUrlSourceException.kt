/*
 * Fatal audio error for an invalid URL source, with the fixed code -15002.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioInvalidUrlSourceException : AmaliaException("AmaliaAudioInvalidUrlSourceException", AMALIAAUDIOINVALIDURLSOURCE_ERRORCODE, true)
