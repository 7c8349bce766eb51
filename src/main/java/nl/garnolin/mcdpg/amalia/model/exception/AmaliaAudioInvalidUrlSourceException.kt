/*
 * An audio error with its own code, flagged true like fatal ones.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaAudioInvalidUrlSourceException :
    AmaliaException("AmaliaAudioInvalidUrlSourceException", ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE, true)
