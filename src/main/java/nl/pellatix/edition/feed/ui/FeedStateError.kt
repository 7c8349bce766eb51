/*
 * Sealed set of two singleton error cases, so a `when` over them needs no else branch.
 */
package nl.pellatix.edition.feed.ui

sealed class FeedStateError {
    object NoInternet : FeedStateError()
    object Unknown : FeedStateError()
}
