/*
 * Holds an error reported from React Native, built from a loosely typed map whose keys are read
 * one by one.
 */
package nl.pellatix.domain.entity

data class ReactNativeError(
        val message: String,
        val isComponentError: Boolean,
        val stacktrace: String,
        val componentStacktrace: String
){
    companion object {
        fun reactNativeErrorOf(error: Map<String, Any>): ReactNativeError {
            // errorMessage is required, so a missing or non-String value throws. The other keys
            // fall back to false or an empty string when absent or of the wrong type.
            val message = error["errorMessage"] as String
            val isComponentError = error["isComponentError"] as? Boolean ?: false
            val stacktrace = error["stacktrace"] as? String ?: ""
            val componentStacktrace = error["componentStacktrace"] as? String ?: ""

            return ReactNativeError(
                message,
                isComponentError,
                stacktrace,
                componentStacktrace
            )
        }
    }
}
