/*
 * Runs bookmark initialization when the app first reaches the foreground by delegating to
 * BookmarkController.onAppInitialize.
 */
package nl.pellatix.edition.bookmark.data

import nl.pellatix.edition.startup.foreground.FirstTimeForegroundTask
import javax.inject.Inject

internal class BookmarkFirstForegroundTask @Inject constructor(
    private val bookmarkController: BookmarkController,
) : FirstTimeForegroundTask {
    override fun onFirstTimeForeground() {
        bookmarkController.onAppInitialize()
    }
}
