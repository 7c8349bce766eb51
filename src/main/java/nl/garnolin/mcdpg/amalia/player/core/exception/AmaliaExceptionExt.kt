/*
 * Turns an AmaliaException into a HumanReadableErrorMessage by matching its runtime type in one
 * when and picking a title from the StringProvider. All audio failure types share one message that
 * also carries a code string and an acknowledge button. Video API, video network and video geo
 * failures each get their own title. The rest fall back to a generic title.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage

/**
 * The first matching branch wins. Every branch passes this exception and its errorCode through
 * unchanged, so only the title and the optional fields differ.
 */
fun AmaliaException.toHumanReadable(stringProvider: StringProvider): HumanReadableErrorMessage {
    return when (this) {
        is AmaliaAudioApiException,
        is AmaliaAudioExoException,
        is AmaliaAudioGeoException,
        is AmaliaAudioInvalidUrlSourceException,
        is AmaliaAudioNetworkException,
        is AmaliaAudioNoStreamsException
        -> {
            // Only this branch fills errorCodeString and primaryButtonText. errorCodeString is the
            // decimal text of errorCode, so a code of 1234 becomes "1234".
            HumanReadableErrorMessage(
                exception = this,
                errorCode = errorCode,
                errorCodeString = errorCode.toString(),
                title = stringProvider.getString(StringKey.Common.Error.AudioEpisodePlayback),
                primaryButtonText = stringProvider.getString(StringKey.Common.Label.Understood)
            )
        }

        is AmaliaVideoApiException -> {
            HumanReadableErrorMessage(
                exception = this,
                errorCode = errorCode,
                title = stringProvider.getString(StringKey.Common.Error.VideoNotAvailable)
            )
        }

        is AmaliaVideoNetworkException -> {
            HumanReadableErrorMessage(
                exception = this,
                errorCode = errorCode,
                title = stringProvider.getString(StringKey.Common.Error.NetworkLong)
            )
        }

        is AmaliaVideoGeoException -> {
            // Geo-blocked video gets its own Geoblock title, while geo-blocked audio takes the
            // audio playback title above.
            HumanReadableErrorMessage(
                exception = this,
                errorCode = errorCode,
                title = stringProvider.getString(StringKey.Common.Error.Geoblock)
            )
        }

        is AmaliaImaException,
        is AmaliaInternalException,
        is AmaliaVideoExoException,
        is AmaliaVideoNoStreamsException
        -> {
            // IMA, internal, video player and no-stream video failures all get the generic error
            // title.
            HumanReadableErrorMessage(
                exception = this,
                errorCode = errorCode,
                title = stringProvider.getString(StringKey.Common.Error.Generic)
            )
        }

        else -> {
            // Any AmaliaException subtype not listed above also gets the generic title, with no
            // code string or button text.
            HumanReadableErrorMessage(
                exception = this,
                errorCode = errorCode,
                title = stringProvider.getString(StringKey.Common.Error.Generic)
            )
        }
    }
}
