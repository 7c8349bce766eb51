package nl.pellatix.edition.bookmark.data.datasource.store

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

/**
 * Interface for a bookmark store.
 *
 * This interface is responsible for adding modification data to a bookmark.
 */
internal interface BookmarkStore {
    /**
     * Adds a list of [BookmarkItemDTO] to the bookmark store.
     * @param bookmarks The bookmarks to add.
     */
    fun add(bookmarks: List<BookmarkItemDTO>)

    /**
     * Clears the bookmark store.
     * This method removes all bookmarks from the store.
     */
    fun clear()

    /**
     * Replaces all bookmarks in the store with the provided list of bookmarks.
     * @param bookmarks The list of bookmarks to replace the existing ones.
     */
    fun replaceAll(bookmarks: List<BookmarkItemDTO>) {
        // Clearing first drops entries missing from the new list, and stops a merging store from
        // keeping newer existing entries over the incoming ones.
        clear()
        add(bookmarks)
    }
}
