package nl.pellatix.edition.bookmark.data

import nl.pellatix.edition.startup.foreground.FirstTimeForegroundTask

internal class BookmarkFirstForegroundTask(
    private val bookmarkController: BookmarkController,
) : FirstTimeForegroundTask {
    /**
     * Starts bookmark syncing and login observation on the first foreground.
     */
    override fun onFirstTimeForeground() {
        bookmarkController.onAppInitialize()
    }
}
