package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Turns a failure of an audio or video API call into the [AmaliaException] the players show:
 * no connection becomes a network exception, an HTTP error an API exception,
 * and anything else an internal exception.
 */
class AmaliaNetworkExceptionMapper {

    enum class Type {
        Audio,
        Video,
    }

    fun toAmaliaException(throwable: Throwable, sourceType: Type): AmaliaException = when (throwable) {
        is AmaliaException -> throwable
        is AmaliaNetworkException.NetworkError -> when (sourceType) {
            Type.Audio -> AmaliaAudioNetworkException()
            Type.Video -> AmaliaVideoNetworkException()
        }
        is AmaliaNetworkException.HttpError -> when (sourceType) {
            Type.Audio -> AmaliaAudioApiException()
            Type.Video -> AmaliaVideoApiException()
        }
        else -> AmaliaInternalException()
    }
}
