/*
 * Groups the error names that AmaliaPlayerError reports, with one enum per error category; each
 * entry carries the string emitted under name. Every enum implements ErrorName, so a player error
 * can hold any of them, and nothing here ties the chosen enum to the matching ErrorType. The
 * ConnectionError and PlayerError categories of ErrorType have no enum here.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class ErrorNames {
    /**
     * Names for failures in requesting or playing ads; the value string, not the constant name,
     * reaches the emitted map.
     */
    enum class AdError(override val value: String) : ErrorName {
        FAILED_TO_REQUEST_ADS("failedToRequestAds"),
        AD_PLAYBACK_ERROR("adPlaybackError"),
        INTERNAL_AD_ERROR("internalAdError"),
        INVALID_PARAMS("invalidParameters"),
        UNKNOWN_AD_RESPONSE("unknownAdResponse"),
        UNKNOWN_ERROR("unknownError"),
        OVERLAY_AD_PLAYING_FAILED("overlayAdPlayingFailed"),
        PLAYLIST_NO_CONTENT_TRACKING("playlistNoContentTracking"),
        VIDEO_PLAY_ERROR("videoPlayerError")
    }

    /**
     * Names for failures while loading ads, including VAST responses that are malformed, time out,
     * redirect too often or have assets that do not match.
     */
    enum class AdLoadError(override val value: String) : ErrorName {
        AD_LOAD_ERROR("onAdLoadError"),
        NO_AD_URI_PROVIDED("noAdUriProvided"),
        VAST_ASSET_NOT_FOUND("vastAssetNotFound"),
        VAST_MALFORMED_RESPONSE("vastMalformedResponse"),
        VAST_MEDIA_LOAD_TIMEOUT("vastMediaLoadTimeout"),
        VAST_NONLINEAR_ASSET_MISMATCH("vastNonLinearAssetMismatch"),
        VAST_TOO_MANY_REDIRECTS("vastTooManyRedirects"),
        INTERNAL_AD_LOAD_ERROR("InternalAdLoadError"),
        OVERLAY_AD_LOADING_FAILED("overlayAdLoadingFailed"),
        COMPANION_AD_LOADING_FAILED("companionAdLoadingFailed"),
        VAST_LINEAR_ASSET_MISMATCH("vastLinearAssetMismatch")
    }

    /**
     * Names for problems with the content source, such as a missing or invalid URI or a media
     * format the player does not recognize.
     */
    enum class ContentError(override val value: String) : ErrorName {
        CONTENT_ERROR("contentError"),
        NO_SRC_URI_PROVIDED("noSrcUriProvided"),
        INVALID_SRC_URI("invalidSrcUriProvided"),
        UNRECOGNIZED_MEDIA_FORMAT("unrecognizedMediaFormat"),
        NOT_ALLOWED("notAllowed")
    }

    /**
     * Names for device-level failures such as running out of memory or lacking a suitable decoder.
     */
    enum class DeviceError(override val value: String) : ErrorName {
        MEMORY("outOfMemory"),
        NO_DECODER("noDecoder"),
        NO_SECURE_DECODER("noSecureDecoder"),
        QUERYING_DECODERS_FAILED("queryingDecodersFailed"),
        INSTANTIATING_DECODER_FAILED("instantiatingDecoderFailed")
    }

    enum class RemoteError(override val value: String) : ErrorName {
        REMOTE_ERROR("remoteError")
    }

    enum class Unexpected(override val value: String) : ErrorName {
        UNEXPECTED("unexpected")
    }

    enum class Unknown(override val value: String) : ErrorName {
        UNKNOWN("unknown")
    }

    /**
     * Common supertype that lets AmaliaPlayerError accept a name from any of these enums and read
     * its value.
     */
    abstract interface ErrorName {
        abstract val value: String
    }
}
