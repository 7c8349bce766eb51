/*
 * Models a screen's state as loading, successful data, or a ViewError failure.
 */
package nl.pellatix.common.ui

sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    class Success<out T>(val data: T) : ViewState<T>()
    class Failure(val viewError: ViewError) : ViewState<Nothing>()
}
