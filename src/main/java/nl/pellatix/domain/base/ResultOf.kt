package nl.pellatix.domain.base

/**
 * Result of a domain call: a value of type [T], or the [DomainError] that prevented it. Built from
 * network results with toResultOf(), which maps a failure through generateGeneralDomainError.
 */
sealed class ResultOf<out T> {
    data class Success<out T>(val value: T) : ResultOf<T>()
    data class Error(val error: DomainError) : ResultOf<Nothing>()
}
