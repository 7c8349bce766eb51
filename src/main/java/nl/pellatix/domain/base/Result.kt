/*
 * Holds either a Success value or an Error, never both.
 */
package nl.pellatix.domain.base

sealed class Result<out R, out E> {
    data class Success<R>(val value: R) : Result<R, Nothing>()
    data class Error<E>(val error: E) : Result<Nothing, E>()
}
