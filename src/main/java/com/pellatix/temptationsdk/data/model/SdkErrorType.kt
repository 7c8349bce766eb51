package com.pellatix.temptationsdk.data.model

enum class SdkErrorType {
    /** The SDK was set up without a usable decision service URL. */
    CONFIGURATION_ERROR,
    /** The decision service answered with an error status. */
    SERVICE_ERROR,
    /** The decision service could not be reached. */
    NETWORK,
    /** The SDK failed while building the paywall views. */
    LIBRARY_ERROR,
    /** The decision service's answer could not be read. */
    PARSE_RESPONSE_ERROR,
}
