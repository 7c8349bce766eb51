/*
 * Turns an AmaliaException into a HumanReadableErrorMessage, looking up its text through a
 * StringProvider taken from the Koin container. The container must be started before this is
 * called, or an AmaliaIllegalStateException is thrown. The exception's runtime type decides which
 * string key fills the message. Audio errors also get a title and a button text.
 */
package nl.garnolin.mcdpg.amalia.state.ext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaGenericException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoExoException

internal inline fun AmaliaException.toHumanReadable(): HumanReadableErrorMessage {
    // This is resolved on every call rather than cached, so it uses whatever Koin application
    // AmaliaKoinContext holds at that moment.
    val koin = AmaliaKoinContext.getInstance().koinApplication?.koin
        ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    val stringProvider: StringProvider = koin.get()

    // The branches are tested from top to bottom and the first type match wins, so an exception
    // that passes several checks gets the message of the earliest one.
    return when {
        this is AmaliaAudioInvalidUrlSourceException ||
            this is AmaliaAudioNoStreamsException ||
            this is AmaliaAudioGeoException ||
            this is AmaliaAudioNetworkException ||
            this is AmaliaAudioApiException ||
            this is AmaliaAudioExoException -> {
            // Only audio errors get a title and a button text. The title is the numeric code as
            // text, so an AmaliaAudioExoException with code -13_000 gets the title "-13000".
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                title = errorCode.toString(),
                message = stringProvider.getString(StringKey.Common.Error.AudioEpisodePlayback),
                buttonText = stringProvider.getString(StringKey.Common.Label.Understood),
            )
        }

        // Video API failures and network failures share the short network message.
        this is AmaliaVideoApiException ||
            this is AmaliaVideoNetworkException -> {
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                message = stringProvider.getString(StringKey.Common.Error.NetworkShort),
            )
        }

        this is AmaliaVideoGeoException -> {
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                message = stringProvider.getString(StringKey.Common.Error.Geoblock),
            )
        }

        // Dependency errors show their own msg instead of a localized string.
        this is AmaliaDependencyException -> {
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                message = msg,
            )
        }

        // if the error thrown is one of these errors, then show the default error
        this is AmaliaGenericException ||
            this is AmaliaImaException ||
            this is AmaliaInternalException ||
            this is AmaliaInvalidSourceException ||
            this is AmaliaVideoExoException ||
            this is AmaliaVideoInvalidUrlSourceException ||
            this is AmaliaVideoNoStreamsException -> {
            // Because this is a type check, it covers every AmaliaVideoExoException subclass,
            // including AmaliaVideoGenericExoException and AmaliaVideoHttpNotFoundExoException.
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                message = stringProvider.getString(StringKey.Common.Error.Generic),
            )
        }

        else -> {
            // Any other AmaliaException falls back to the same generic message, so this result is
            // the same as the branch above.
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                message = stringProvider.getString(StringKey.Common.Error.Generic),
            )
        }
    }
}
