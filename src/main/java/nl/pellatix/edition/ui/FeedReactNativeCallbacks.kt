/*
 * Feed actions the host handles; refresh reports through the given success or error lambda.
 */
package nl.pellatix.edition.ui

interface FeedReactNativeCallbacks {
    fun onLoadMoreClicked(id: String, url: String)
    fun onPullToRefresh(successCallback: () -> Unit, errorCallback: (Throwable) -> Unit)
}
