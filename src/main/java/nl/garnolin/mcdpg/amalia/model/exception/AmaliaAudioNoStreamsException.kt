/*
 * An audio error with its own code, flagged true like fatal ones.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaAudioNoStreamsException : AmaliaException("AmaliaAudioNoStreamsException", ERROR_CODE_AUDIO_GENERAL_NO_STREAMS, true)
