package nl.pellatix.edition.bookmark

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.data.BookmarkDataModule
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A8: a bookmark is saved, listed and removed through the repository as BookmarkDataModule wires it. */
@RunWith(AndroidJUnit4::class)
class BookmarkRepositoryTest {

    /** The repository as BookmarkDataModule wires it, on [baseUrl]; a new one stands for the app after a restart. */
    private fun repository(baseUrl: String): BookmarkRepositoryImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val network = NetworkModule()
        val client = OkHttpClient()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        return BookmarkRepositoryImpl(
            BookmarkDataModule.provideBookmarkApi(retrofitBuilder, baseUrl.toHttpUrl()),
            FailedBookmarksDataSource(
                BookmarkDataModule.provideDeviceBookmarkStore(context, retrofitBuilder),
                BookmarkDataModule.provideMemoryBookmarkStore(),
            ),
        )
    }

    @Test
    fun saveListAndRemoveABookmark() = runBlocking {
        val server = StandInServer.start()
        try {
            val repository = repository(server.baseUrl)

            repository.updateBookmark("a1b2c3", bookmarked = true)
            assertTrue(repository.isBookmarked("a1b2c3"))
            val saved = repository.getBookmarksList(0) as ResultOf.Success
            assertEquals(listOf("a1b2c3"), saved.value.listTeasers.map { it.shortId })

            repository.updateBookmark("a1b2c3", bookmarked = false)
            assertFalse(repository.isBookmarked("a1b2c3"))
            val removed = repository.getBookmarksList(0) as ResultOf.Success
            assertTrue(removed.value.listTeasers.isEmpty())
        } finally {
            server.stop()
        }
    }

    /** A bookmark set while the backend can't be reached stays set, is kept on the device, and a later list load syncs it. */
    @Test
    fun aBookmarkSurvivesAFailedSync() = runBlocking {
        val unreachable = StandInServer.start().also { it.stop() }
        val offline = repository(unreachable.baseUrl)
        offline.updateBookmark("d4e5f6", bookmarked = true)
        assertTrue(offline.isBookmarked("d4e5f6"))

        val server = StandInServer.start()
        try {
            val restarted = repository(server.baseUrl)
            assertTrue(restarted.isBookmarked("d4e5f6"))
            restarted.getBookmarksList(0)
            val synced = restarted.getBookmarksList(0) as ResultOf.Success
            assertEquals(listOf("d4e5f6"), synced.value.listTeasers.map { it.shortId })
        } finally {
            server.stop()
        }
    }
}
