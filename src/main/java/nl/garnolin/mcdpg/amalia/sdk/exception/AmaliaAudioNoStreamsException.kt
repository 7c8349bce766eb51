/*
 * Fatal audio error raised when there are no streams, with the fixed code -15001.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioNoStreamsException : AmaliaException("AmaliaAudioNoStreamsException", AMALIAAUDIONOSTREAMSEXCEPTION_ERRORCODE, true)
