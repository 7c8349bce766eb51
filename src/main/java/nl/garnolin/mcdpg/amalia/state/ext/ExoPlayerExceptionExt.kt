/*
 * Maps a Media3 PlaybackException onto an AmaliaPlayerError that has a type, a name, a message and
 * extra data. The ExoPlaybackException type selects the branch, and each branch overwrites the
 * Unknown defaults set up front. Source errors may also add HTTP status data. An exception that is
 * not an ExoPlaybackException matches no branch, so it yields Unknown/UNKNOWN with an empty
 * message and no data.
 */
package nl.garnolin.mcdpg.amalia.state.ext

import android.annotation.SuppressLint
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorType

@SuppressLint("UnsafeOptInUsageError")
internal fun PlaybackException.toAmaliaPlayerError(): AmaliaPlayerError {
    var errorName: ErrorNames.ErrorName = ErrorNames.Unknown.UNKNOWN
    var errorType = ErrorType.Unknown
    val metaData = mutableMapOf<String, Any>()
    var message: String? = null

    // The as? cast gives null for any other PlaybackException type, so no branch runs for it.
    when ((this as? ExoPlaybackException)?.type) {
        ExoPlaybackException.TYPE_UNEXPECTED -> {
            message = (this as ExoPlaybackException).localizedMessage
            errorType = ErrorType.Unexpected
            errorName = ErrorNames.Unexpected.UNEXPECTED
        }

        ExoPlaybackException.TYPE_REMOTE -> {
            message = (this as ExoPlaybackException).localizedMessage
            errorType = ErrorType.RemoteError
            errorName = ErrorNames.RemoteError.REMOTE_ERROR
        }

        // A type value of 2004 is reported as a device memory error.
        2004 -> {
            message = this.message
            errorType = ErrorType.DeviceError
            errorName = ErrorNames.DeviceError.MEMORY
        }

        ExoPlaybackException.TYPE_SOURCE -> {
            message = this.message
            errorType = ErrorType.ContentError
            errorName = ErrorNames.ContentError.UNRECOGNIZED_MEDIA_FORMAT
            // unwrap exception to get statusCode and message
            val exception = this.cause

            // Only HTTP response-code failures add status data; other causes keep
            // UNRECOGNIZED_MEDIA_FORMAT and an empty map. For example, a 404 keeps that name and
            // stores statusCode 404, while a 403 becomes NOT_ALLOWED.
            if (exception is HttpDataSource.InvalidResponseCodeException) {
                // StatusCode 451 Unavailable For Legal Reasons and 403 Forbidden are treated as not allowed
                if (exception.responseCode == 451 || exception.responseCode == 403) {
                    errorName = ErrorNames.ContentError.NOT_ALLOWED
                }

                metaData["statusCode"] = exception.responseCode
                // A missing response message is stored as an empty string, because the map does
                // not accept null values.
                metaData["statusMessage"] = exception.responseMessage ?: ""
            }
        }

        ExoPlaybackException.TYPE_RENDERER -> {
            // Renderer thrown exceptions - usually a device related error
            errorType = ErrorType.DeviceError
            // Only decoder initialization failures refine the name. Any other renderer error keeps
            // the UNKNOWN name and a null message, and that message later becomes an empty string.
            val decoderInitException = (this as ExoPlaybackException).rendererException
            if (decoderInitException is MediaCodecRenderer.DecoderInitializationException) {
                val cause = decoderInitException.cause
                when {
                    // When there is no codec name, the cause and then the secure-decoder flag
                    // decide between the three names, in that order.
                    decoderInitException.codecInfo?.name == null -> {
                        if (cause is MediaCodecUtil.DecoderQueryException) {
                            errorName = ErrorNames.DeviceError.QUERYING_DECODERS_FAILED
                            message = "Error querying decoders"
                        } else if (decoderInitException.secureDecoderRequired) {
                            errorName = ErrorNames.DeviceError.NO_SECURE_DECODER
                            message = "This device does not provide a secure decoder for ${decoderInitException.mimeType}"
                        } else {
                            errorName = ErrorNames.DeviceError.NO_DECODER
                            message = "This device does not provide a decoder for ${decoderInitException.mimeType}"
                        }
                    }

                    else -> {
                        errorName = ErrorNames.DeviceError.INSTANTIATING_DECODER_FAILED
                        message = "Unable to instantiate decoder ${decoderInitException.codecInfo?.name ?: message}"
                    }
                }
            }
        }
    }

    // A null message becomes an empty string, and the original exception is kept alongside the
    // mapped fields.
    return AmaliaPlayerError(
        type = errorType,
        name = errorName,
        message = message ?: "",
        data = metaData,
        exception = this,
    )
}
