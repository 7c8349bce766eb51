/*
 * Fatal generic error with code -30000, a code it shares with the dependency and internal errors.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaGenericException : AmaliaException("AmaliaGenericException", AMALIAGENERICEXCEPTION_ERRORCODE, true) {}
