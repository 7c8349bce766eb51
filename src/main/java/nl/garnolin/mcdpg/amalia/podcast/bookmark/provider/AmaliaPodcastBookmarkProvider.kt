/*
 * Keeps podcast bookmarks in two local tables, core and meta, and publishes the current list
 * through a state flow. loadBookmarks first reads every stored bookmark into the flow, then
 * fetches each episode again to rewrite its meta row. Add and remove resolve an id through the
 * repository, write through the DAOs on the IO dispatcher, and only then edit the in-memory list,
 * so the flow changes only after a successful write. Those writes are detached from the caller's
 * cancellation. Most failures are logged and returned as false or null instead of being thrown.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaPodcastBookmarkProvider(
    private val podcastRepository: AmaliaPodcastRepository,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Starts as Loading, and loadCachedBookmarks replaces it with Success or Failure. List edits
     * from add and remove take effect only while it holds Success.
     */
    private val bookmarksFlowMutable = MutableStateFlow<MCDPGPodcastBookmarkListState>(MCDPGPodcastBookmarkListState.Loading)
    val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = bookmarksFlowMutable.asStateFlow()

    /**
     * The cached read must come first because it is the only step that sets the flow.
     * refreshBookmarks only rewrites meta rows in the database, so refreshed data shows up on the
     * next load. An exception from its getAll is not caught and reaches the caller.
     */
    suspend fun loadBookmarks() {
        loadCachedBookmarks()
        refreshBookmarks()
    }

    /**
     * Three outcomes: null when resolving the id or querying the table fails, otherwise true or
     * false. Callers must not treat null as "not saved".
     */
    suspend fun isSaved(podcastId: String): Boolean? {
        return when (val result = podcastRepository.getMcId(podcastId)) {
            is AmaliaResult.Failure -> {
                logSavedFailure(podcastId, result.e)
                null
            }
            is AmaliaResult.Success -> isSavedMcId(result.value)
        }
    }

    private fun logSavedFailure(podcastId: String, e: Throwable) =
        log(msg = "Failed to check if saved: $podcastId", throwable = e)

    /**
     * Fetches the full episode for the id and hands it to addEpisode. The result is true only when
     * both the fetch and the add succeed.
     */
    suspend fun addId(podcastId: String) = runUncancellable {
        when (val result = podcastRepository.getPodcastEpisode(podcastId)) {
            is AmaliaResult.Success -> addEpisode(result.value)
            is AmaliaResult.Failure -> {
                logAddFailure(result.e)
                false
            }
        }
    }

    private fun logAddFailure(e: Throwable) = log(msg = "Failed to add bookmark", throwable = e)

    suspend fun addEpisode(episode: AmaliaPodcastEpisode) = runUncancellable {
        // The episode's mcId is resolved through the repository again, and the resolved value keys
        // both rows and the list entry.
        when (val result = podcastRepository.getMcId(episode.mcId)) {
            is AmaliaResult.Failure -> {
                logAddFailure(result.e)
                false
            }
            is AmaliaResult.Success -> {
                val mcId = result.value
                // The core row records when the bookmark was added, as wall-clock milliseconds.
                val coreEntity = bookmarkMapper.coreToPersistence(mcId, System.currentTimeMillis())
                val metaEntity = bookmarkMapper.metaToPersistence(mcId, episode)
                // If either upsert throws, the result is false and the flow is left unchanged.
                try {
                    withContext(ioDispatcher) {
                        bookmarkCoreDao.upsert(coreEntity)
                        bookmarkMetaDao.upsert(metaEntity)
                    }
                } catch (e: Exception) {
                    logAddFailure(e)
                    return@runUncancellable false
                }
                val bookmark = bookmarkMapper.toDomain(coreEntity, metaEntity)
                updateBookmarksList {
                    // Dropping any entry with the same mcId keeps one entry per mcId. A re-added
                    // bookmark moves to the end: with [A, B], adding A again gives [B, A].
                    it.removeAll { existing -> existing.mcId == mcId }
                    it.add(bookmark)
                }
                true
            }
        }
    }

    suspend fun remove(podcastId: String) = runUncancellable {
        when (val result = podcastRepository.getMcId(podcastId)) {
            is AmaliaResult.Failure -> {
                logRemoveFailure(result.e)
                false
            }
            is AmaliaResult.Success -> {
                val mcId = result.value
                try {
                    withContext(ioDispatcher) {
                        // Only the core row is deleted here. The matching list entry is removed
                        // below, once the delete has succeeded.
                        bookmarkCoreDao.delete(mcId)
                    }
                } catch (e: Exception) {
                    logRemoveFailure(e)
                    return@runUncancellable false
                }
                updateBookmarksList {
                    it.removeAll { bookmark ->
                        bookmark.mcId == mcId
                    }
                }
                true
            }
        }
    }

    private fun logRemoveFailure(e: Throwable) = log(msg = "Failed to remove bookmark", throwable = e)

    suspend fun isSavedMcId(mcId: String): Boolean? =
        try {
            withContext(ioDispatcher) {
                // A missing row means not saved. A throwing query is turned into null by the catch
                // below.
                bookmarkCoreDao.getWithId(mcId) != null
            }
        } catch (e: Exception) {
            logIsSavedMcIdFailure(mcId = mcId, e = e)
            null
        }

    private fun logIsSavedMcIdFailure(mcId: String, e: Throwable) = log(msg = "Failed to check if MC id saved: $mcId", throwable = e)

    private fun updateBookmarksList(mutateList: (MutableList<MCDPGPodcastBookmark>) -> Unit) {
        // update may run this lambda more than once if the state changes concurrently, so
        // mutateList must tolerate being applied again to a fresh copy. In Loading or Failure the
        // edit is dropped, because the state is returned unchanged.
        bookmarksFlowMutable.update { state ->
            val successValue = (state as? MCDPGPodcastBookmarkListState.Success) ?: return@update state
            val list = successValue.value.toMutableList()
            mutateList(list)
            MCDPGPodcastBookmarkListState.Success(list)
        }
    }

    private suspend fun loadCachedBookmarks() {
        bookmarksFlowMutable.value = try {
            val bookmarks = withContext(ioDispatcher) {
                bookmarkCoreDao.getAll().map {
                    // Each core row comes with its meta row (same mcId), all on the IO dispatcher.
                    bookmarkMapper.toDomain(it.core, it.meta)
                }
            }
            MCDPGPodcastBookmarkListState.Success(bookmarks)
        } catch (e: Exception) {
            MCDPGPodcastBookmarkListState.Failure(e)
        }
    }

    private suspend fun refreshBookmarks() {
        val allCore = withContext(ioDispatcher) {
            bookmarkCoreDao.getAll()
        }
        // Runs sequentially, with one repository fetch per bookmark. A failure for one mcId is
        // logged inside updateBookmarkMeta, and the loop continues with the rest.
        allCore.forEach {
            updateBookmarkMeta(it.core.mcId)
        }
    }

    private suspend fun updateBookmarkMeta(mcId: String) {
        when (val result = podcastRepository.getPodcastEpisode(mcId)) {
            is AmaliaResult.Success -> {
                // The core row is left alone, so the added timestamp survives the refresh.
                val metaEntity = bookmarkMapper.metaToPersistence(mcId, result.value)
                try {
                    withContext(ioDispatcher) {
                        bookmarkMetaDao.upsert(metaEntity)
                    }
                } catch (e: Exception) {
                    logMetaFailure(mcId, "Writing to DB error", e)
                }
            }
            is AmaliaResult.Failure -> {
                logMetaFailure(mcId, "Fetching episode error", result.e)
            }
        }
    }

    private fun logMetaFailure(mcId: String, reason: String, e: Throwable) = log(msg = "Failed to refresh bookmark: $mcId - $reason", throwable = e)

    // Runs the block in GlobalScope so cancelling the caller does not cancel the work
    private suspend fun <T> runUncancellable(block: suspend () -> T): T = GlobalScope.async { block() }.await()
}
