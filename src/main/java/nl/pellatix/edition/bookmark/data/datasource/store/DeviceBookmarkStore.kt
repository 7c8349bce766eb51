/*
 * Keeps a list of bookmarks as one JSON array string under a single shared preferences key. Each
 * add overwrites the stored list instead of appending to it, every get decodes the whole string
 * again, and clear removes the key.
 */
package nl.pellatix.edition.bookmark.data.datasource.store

import android.content.SharedPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.encodeToJsonElement
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

/**
 * Implementation of [BookmarkStore] interface that stores bookmarks in shared preferences,
 * specifically for failed updates to the backend.
 */
internal class DeviceBookmarkStore(
    private val sharedPreferences: SharedPreferences,
    private val json: Json,
) : BookmarkStore {
    override fun add(bookmarks: List<BookmarkItemDTO>) {
        sharedPreferences.edit().apply {
            // Each item is encoded on its own and wrapped in a JsonArray, so get can decode the
            // string as a list.
            val content = JsonArray(bookmarks.map { json.encodeToJsonElement(it) })
            putString(
                FAILED_BOOKMARKS,
                json.encodeToString(content),
            )
        }.apply()
    }

    /**
     * A missing key gives an empty list.
     */
    fun get(): List<BookmarkItemDTO> = sharedPreferences.getString(FAILED_BOOKMARKS, null)
        ?.let { json.decodeFromString<List<BookmarkItemDTO>>(it) }
        ?: emptyList()

    /**
     * Decodes the full list and returns the first match by content ID, or null if none matches.
     */
    fun get(contentId: String): BookmarkItemDTO? = get().firstOrNull { it.contentId == contentId }

    override fun clear() {
        sharedPreferences.edit().remove(FAILED_BOOKMARKS).apply()
    }

    companion object {
        private const val FAILED_BOOKMARKS = "FAILED_BOOKMARKS"
    }
}
