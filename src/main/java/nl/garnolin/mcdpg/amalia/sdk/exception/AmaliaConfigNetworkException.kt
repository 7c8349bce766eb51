/*
 * Non-fatal config network error that shares code -21000 with the config API fallback.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaConfigNetworkException : AmaliaException("AmaliaConfigNetworkException", AMALIACONFIGNETWORKEXCEPTION_ERRORCODE, false)
