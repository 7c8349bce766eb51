/*
 * Groups error names by category into nested enums that all implement the marker interface
 * ErrorName. Because of that interface, PlayerError can hold a constant from any category in one
 * field. Each constant keeps a private string value alongside it.
 */
package com.pellatix.videoplayer.exception

class ErrorNames {

    /**
     * This has no members. It only ties the category enums together as one type.
     */
    interface ErrorName

    /**
     * These name failures of decoders or memory on the device.
     */
    enum class DeviceError(private val value: String): ErrorName {
        MEMORY("outOfMemory"),
        NO_DECODER("noDecoder"),
        NO_SECURE_DECODER("noSecureDecoder"),
        QUERYING_DECODERS_FAILED("queryingDecodersFailed"),
        INSTANTIATING_DECODER_FAILED("instantiatingDecoderFailed")
    }

    enum class ContentError(private val value: String): ErrorName {
        CONTENT_ERROR("contentError"),
        NO_SRC_URI_PROVIDED("noSrcUriProvided"),
        INVALID_SRC_URI("invalidSrcUriProvided"),
        UNRECOGNIZED_MEDIA_FORMAT("unrecognizedMediaFormat"),
        NOT_ALLOWED("notAllowed")
    }

    enum class ConnectionError(private val value: String): ErrorName {
        CONNECTION_FAILED("connectionFailed"),
    }

    /**
     * This is the largest group. It covers failures while loading ads, including VAST-specific
     * cases.
     */
    enum class AdLoadError(private val value: String): ErrorName {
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
        VAST_LINEAR_ASSET_MISMATCH("vastLinearAssetMismatch"),
    }

    /**
     * This is a single constant for errors that no category fits.
     */
    enum class Unknown(private val value: String): ErrorName {
        UNKNOWN("unknown")
    }
}
