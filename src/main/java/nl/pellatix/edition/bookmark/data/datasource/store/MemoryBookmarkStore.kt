package nl.pellatix.edition.bookmark.data.datasource.store

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

/**
 * In memory store for bookmarks.
 * This class is responsible for adding new bookmarks and updating them when necessary.
 */
internal class MemoryBookmarkStore : BookmarkStore {
    private val bookmarkMap =
        ConcurrentHashMap<String, BookmarkItemDTO>() // hashmap implies being O(1) instead of O(n) to check existance
    private val _bookmarksFlow = MutableStateFlow<List<BookmarkItemDTO>>(emptyList())

    /**
     * Exposes the bookmarks as a state flow.
     * This allows for reactive updates to the UI when bookmarks change.
     */
    val bookmarksFlow: StateFlow<List<BookmarkItemDTO>> = _bookmarksFlow.asStateFlow()

    fun add(bookmark: BookmarkItemDTO) = add(listOf(bookmark))

    /**
     * Adds a list of [BookmarkItemDTO] to the in-memory flow.
     * For a bookmark that is already present, the one with the latest change wins.
     * @param bookmarks The bookmarks to add.
     */
    override fun add(bookmarks: List<BookmarkItemDTO>) {
        // The non-short-circuit `or` makes merge run for every bookmark. Merge keeps the later
        // changedOn, or the existing entry on a tie. Its result is never null here, so any
        // non-empty list republishes the flow and an empty one leaves it untouched.
        val wereChanges = bookmarks.fold(false) { acc, bookmark ->
            acc or (
                        bookmarkMap.merge(bookmark.contentId, bookmark) { existing, newBmk ->
                            if (newBmk.changedOn.isAfter(existing.changedOn)) newBmk else existing
                        } != null
                    )
        }

        if (wereChanges) {
            _bookmarksFlow.update {
                // A snapshot copy in the map's unspecified order; StateFlow skips the emission
                // when the copy equals the current list.
                ArrayList(bookmarkMap.values)
            }
        }
    }

    /**
     * Gets the current list of bookmarks in flow.
     */
    fun get(): List<BookmarkItemDTO> = _bookmarksFlow.value

    /**
     * Gets a bookmark in the [bookmarkMap] by its content ID.
     * We use the [bookmarkMap] here in contrast to the [bookmarksFlow] for O(1) lookup instead of O(n).
     * @param contentId The content ID of the bookmark to retrieve.
     */
    fun get(contentId: String): BookmarkItemDTO? = bookmarkMap[contentId]

    /**
     * Clears the bookmark store.
     * This method removes all bookmarks from the in-memory flow.
     */

    override fun clear() {
        bookmarkMap.clear()
        // The map is emptied before the flow, so a lookup never finds an entry the flow has
        // already dropped.
        _bookmarksFlow.value = emptyList()
    }
}
