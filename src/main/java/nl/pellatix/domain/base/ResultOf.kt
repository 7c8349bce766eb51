package nl.pellatix.domain.base

/**
 * Untyped result, so callers must cast value or error themselves.
 */
sealed class ResultOf {
    data class Success(val value: Any?) : ResultOf()
    data class Error(val error: Any?) : ResultOf()
}
