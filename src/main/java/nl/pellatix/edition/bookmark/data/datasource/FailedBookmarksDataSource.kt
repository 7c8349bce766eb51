/*
 * Holds bookmarks that failed to sync in memory and mirrors them to device storage so they survive
 * a restart. Reads prefer memory and fall back to the device copy.
 */
package nl.pellatix.edition.bookmark.data.datasource

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO
import nl.pellatix.edition.bookmark.data.datasource.store.DeviceBookmarkStore
import nl.pellatix.edition.bookmark.data.datasource.store.MemoryBookmarkStore
import javax.inject.Inject

internal class FailedBookmarksDataSource @Inject constructor(
    private val deviceStore: DeviceBookmarkStore,
    private val memoryStore: MemoryBookmarkStore,
) {

    fun add(bookmarks: List<BookmarkItemDTO>) {
        memoryStore.add(bookmarks)
        deviceStore.replaceAll(memoryStore.get())
    }

    fun get(): List<BookmarkItemDTO> {
        // After a restart memory is empty, so the device list is returned; once anything is added,
        // the memory list wins.
        return memoryStore.get().ifEmpty {
            deviceStore.get()
        }
    }

    fun get(contentId: String): BookmarkItemDTO? {
        return memoryStore.get(contentId) ?: deviceStore.get(contentId)
    }

    fun clear() {
        memoryStore.clear()
        deviceStore.clear()
    }
}
