package nl.pellatix.edition.bookmark.data.repository

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkListDTO
import nl.pellatix.edition.bookmark.data.datasource.store.MemoryBookmarkStore
import nl.pellatix.edition.bookmark.domain.model.Bookmark
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.teasers.data.toModel
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of the [BookmarkRepository] interface.
 *
 * This class handles the logic for managing bookmarks, including fetching, updating, and observing bookmarks.
 *
 * @param bookmarkApi The API for interacting with bookmarks.
 * @param failedBookmarks The data source for failed bookmark updates.
 */
@Singleton
internal class BookmarkRepositoryImpl @Inject constructor(
    private val bookmarkApi: BookmarkApi,
    private val failedBookmarks: FailedBookmarksDataSource,
) : BookmarkRepository {
    /**
     * Each repository instance owns its own in-memory store, so bookmark state is not shared
     * between instances.
     */
    private val memoryBookmarkStore = MemoryBookmarkStore()

    /**
     * Checks if a content item is bookmarked by its ID.
     *
     * @param contentId The ID of the content item to check.
     * @return `true` if the item is bookmarked in memory or failed bookmarks, `false` otherwise.
     */
    override fun isBookmarked(contentId: String): Boolean =
        memoryBookmarkStore.get(contentId)?.bookmarked
            ?: failedBookmarks.get(contentId)?.bookmarked
            ?: false

    /**
     * Fetches the list of bookmarks from the API with pagination support.
     *
     * @param startPosition The position from which to start pagination.
     * @return A [ResultOf] containing the bookmarked items as a [ListTeaser] or a domain error.
     */
    override suspend fun getBookmarksList(startPosition: Int): ResultOf<ListTeaser> {
        val queryParams =
            mutableMapOf(START_POSITION to startPosition.toString())
        return bookmarkApi
            .getBookmarksList(queryParams)
            .also {
                // Runs after the list request whatever its outcome; the returned result is the
                // list response, unaffected by the sync.
                syncBookmarks()
            }.map {
                it.toModel(
                    TrackingData(
                        null,
                        1,
                        1,
                    ),
                )
            }.toResultOf()
            .mapError(::generateGeneralDomainError)
    }

    /**
     * Observes the list of bookmarks as a flow.
     *
     * @return A [Flow] emitting the list of bookmarks.
     */
    override fun observeBookmarks(): Flow<List<Bookmark>> =
        memoryBookmarkStore.bookmarksFlow.map { list ->
            list.map {
                Bookmark(
                    contentId = it.contentId,
                    bookmarked = it.bookmarked,
                )
            }
        }

    /**
     * Updates the bookmark status of a product.
     *
     * @param productId The ID of the product to update.
     * @param bookmarked The new bookmark status.
     */
    override suspend fun updateBookmark(
        productId: String,
        bookmarked: Boolean,
    ) {
        // Stamped with the current time so it wins the latest-change merge against older entries.
        val updatedItem =
            BookmarkItemDTO(
                productId,
                ZonedDateTime.now(),
                bookmarked,
            )

        // Memory is updated before the remote call, so observers see the change at once and keep
        // it if the call fails.
        memoryBookmarkStore.add(updatedItem)

        updateBookmarkRemote(
            updatedItem,
        )
    }

    /**
     * Sends the stored failed bookmarks, plus [lastFailedBookmarkItem] if given, to the remote API.
     * On success the in-memory bookmarks are replaced by the response, otherwise the sent bookmarks are stored.
     *
     * @param lastFailedBookmarkItem an extra bookmark to send along, or null.
     */
    internal suspend fun updateBookmarkRemote(lastFailedBookmarkItem: BookmarkItemDTO? = null) {
        // Stored failures come first, then the new item; the null added when no item is given is
        // dropped.
        val bookmarkList =
            BookmarkListDTO(
                (failedBookmarks.get() + lastFailedBookmarkItem).filterNotNull(),
            )

        bookmarkApi.updateBookmarks(bookmarkList).also { response ->
            if (response.exceptionOrNull() == null) {
                // Cannot throw, because the failure case was ruled out above.
                val updatedBookmarks = response.getOrThrow()
                failedBookmarks.clear()
                // The response replaces memory wholesale: entries it lacks are dropped, and its
                // versions win over newer local ones.
                memoryBookmarkStore.replaceAll(updatedBookmarks.bookmarkEvents)
            } else {
                // The sent list already holds the earlier failures, so they stay pending for the
                // next attempt.
                failedBookmarks.add(bookmarkList.bookmarkEvents)
            }
        }
    }

    /**
     * Syncs bookmarks by sending the stored failed bookmarks and updating local storage with the response.
     */
    suspend fun syncBookmarks() {
        // With no failures stored this still sends an empty list and, on success, replaces memory
        // with the response.
        updateBookmarkRemote()
    }

    companion object {
        private const val START_POSITION = "startPosition"
    }
}
