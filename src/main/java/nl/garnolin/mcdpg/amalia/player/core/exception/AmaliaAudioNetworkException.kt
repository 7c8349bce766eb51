package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The audio could not be reached over the network.
 */
class AmaliaAudioNetworkException : AmaliaException("AmaliaAudioNetworkException", AmaliaException.ERROR_CODE_AUDIO_BACKEND, true)
