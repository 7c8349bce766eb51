/*
 * A video error with its own code, flagged true like fatal ones.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaVideoNoStreamsException : AmaliaException("AmaliaVideoNoStreamsException", ERROR_CODE_VIDEO_GENERAL_NO_STREAMS, true)
