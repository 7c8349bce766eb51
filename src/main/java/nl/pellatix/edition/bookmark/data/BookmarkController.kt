package nl.pellatix.edition.bookmark.data

/** Keeps the device's bookmarks in step with the server from app start (BookmarkFirstForegroundTask). */
internal interface BookmarkController {
    fun onAppInitialize()
}
