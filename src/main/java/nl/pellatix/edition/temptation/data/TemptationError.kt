/*
 * Mirrors the SDK's error categories one to one, so callers can work with an app-owned enum.
 */
package nl.pellatix.edition.temptation.data

import com.pellatix.temptationsdk.data.model.SdkErrorType

enum class TemptationError {
    CONFIGURATION_ERROR,
    SERVICE_ERROR,
    NETWORK,
    LIBRARY_ERROR,
    PARSE_RESPONSE_ERROR,
    ;

    companion object {
        /**
         * The when has no else branch, so each SDK error type maps to its same-named constant, and
         * a new SDK constant breaks compilation until it is mapped here.
         */
        fun safeBuild(sdkErrorType: SdkErrorType): TemptationError {
            return when (sdkErrorType) {
                SdkErrorType.LIBRARY_ERROR -> LIBRARY_ERROR
                SdkErrorType.NETWORK -> NETWORK
                SdkErrorType.CONFIGURATION_ERROR -> CONFIGURATION_ERROR
                SdkErrorType.SERVICE_ERROR -> SERVICE_ERROR
                SdkErrorType.PARSE_RESPONSE_ERROR -> PARSE_RESPONSE_ERROR
            }
        }
    }
}
