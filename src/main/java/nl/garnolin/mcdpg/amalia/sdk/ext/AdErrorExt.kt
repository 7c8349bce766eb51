/*
 * Translates an IMA SDK AdError into an AmaliaPlayerError by switching on its error code to choose
 * an ErrorType and an ErrorNames entry. Every result also carries the message (empty when the IMA
 * message is null), a map holding the numeric code and that message, and the original AdError.
 * Most load-related codes become AdLoadError, while playback, argument and unknown codes become
 * AdError.
 */
package nl.garnolin.mcdpg.amalia.sdk.ext

import com.google.ads.interactivemedia.v3.api.AdError
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorType

/**
 * Inside with, this is the new map, so the AdError receiver has to be reached as
 * this@toAmaliaPlayerError. The value of the when expression becomes the function's return value.
 */
fun AdError.toAmaliaPlayerError() = with(mutableMapOf<String, Any>()) {
    // The map ends up with exactly two entries, code and message, before it is handed to whichever
    // branch is chosen.
    this["code"] = errorCodeNumber
    this["message"] = message ?: ""

    // Uses the same null-to-empty fallback as the map entry, so the message argument and the map's
    // message always agree.
    val errorMessage = message ?: ""

    // Every branch passes the same message, map and source error, so only the type and the name
    // differ.
    when (errorCode) {
        // A network failure, an empty VAST response and a VAST load timeout all share the generic
        // AD_LOAD_ERROR name. Only the map's code still tells them apart.
        AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.AD_LOAD_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // Companion loading failures keep their own name under AdLoadError.
        AdError.AdErrorCode.COMPANION_AD_LOADING_FAILED -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.COMPANION_AD_LOADING_FAILED,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // This code is classed as AdError, not AdLoadError.
        AdError.AdErrorCode.FAILED_TO_REQUEST_ADS -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.FAILED_TO_REQUEST_ADS,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // An empty VAST response also falls under the generic AD_LOAD_ERROR.
        AdError.AdErrorCode.VAST_EMPTY_RESPONSE -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.AD_LOAD_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // INTERNAL_ERROR maps to the differently named INTERNAL_AD_ERROR entry.
        AdError.AdErrorCode.INTERNAL_ERROR -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.INTERNAL_AD_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // INVALID_ARGUMENTS maps to the INVALID_PARAMS entry.
        AdError.AdErrorCode.INVALID_ARGUMENTS -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.INVALID_PARAMS,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )
        // The two overlay codes split by phase. Loading failures become AdLoadError, and playing
        // failures become AdError.
        AdError.AdErrorCode.OVERLAY_AD_LOADING_FAILED -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.OVERLAY_AD_LOADING_FAILED,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )
        AdError.AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.OVERLAY_AD_PLAYING_FAILED,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )
        // Playlist tracking problems are reported as an AdError with a matching name.
        AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.PLAYLIST_NO_CONTENT_TRACKING,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // An unrecognised ad response is kept distinct from UNKNOWN_ERROR.
        AdError.AdErrorCode.UNKNOWN_AD_RESPONSE -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.UNKNOWN_AD_RESPONSE,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // An explicit UNKNOWN_ERROR gives the same result as the else branch at the end.
        AdError.AdErrorCode.UNKNOWN_ERROR -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.UNKNOWN_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // VAST asset and mismatch failures keep their own names under AdLoadError.
        AdError.AdErrorCode.VAST_ASSET_NOT_FOUND -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_ASSET_NOT_FOUND,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        AdError.AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_LINEAR_ASSET_MISMATCH,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // This code shares AD_LOAD_ERROR with the network and empty-response errors.
        AdError.AdErrorCode.VAST_LOAD_TIMEOUT -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.AD_LOAD_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        AdError.AdErrorCode.VAST_MALFORMED_RESPONSE -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_MALFORMED_RESPONSE,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // A media load timeout keeps its own name, unlike VAST_LOAD_TIMEOUT.
        AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_MEDIA_LOAD_TIMEOUT,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        AdError.AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_NONLINEAR_ASSET_MISMATCH,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        AdError.AdErrorCode.VAST_TOO_MANY_REDIRECTS -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_TOO_MANY_REDIRECTS,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        // Ad video playback failure is an AdError. Any code not listed falls to else and becomes
        // an AdError with UNKNOWN_ERROR.
        AdError.AdErrorCode.VIDEO_PLAY_ERROR -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.VIDEO_PLAY_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )

        else -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.UNKNOWN_ERROR,
            errorMessage,
            this,
            this@toAmaliaPlayerError
        )
    }
}
