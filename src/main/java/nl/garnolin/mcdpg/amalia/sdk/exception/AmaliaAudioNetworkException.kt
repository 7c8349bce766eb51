/*
 * Fatal audio network error whose code -11000 equals the audio API fallback code.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaAudioNetworkException : AmaliaException("AmaliaAudioNetworkException", AMALIAAUDIONETWORKEXCEPTION_ERRORCODE, true)
