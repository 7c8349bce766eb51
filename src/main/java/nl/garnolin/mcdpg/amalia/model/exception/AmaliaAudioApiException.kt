package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio backend answered with an error. Fatal.
 */
class AmaliaAudioApiException : AmaliaException("AmaliaAudioApiException", ERROR_CODE_AUDIO_BACKEND, true)
