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

    @Test
    fun saveListAndRemoveABookmark() = runBlocking {
        val server = StandInServer.start()
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val network = NetworkModule()
            val client = OkHttpClient()
            val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
            val repository = BookmarkRepositoryImpl(
                BookmarkDataModule.provideBookmarkApi(retrofitBuilder, server.baseUrl.toHttpUrl()),
                FailedBookmarksDataSource(
                    BookmarkDataModule.provideDeviceBookmarkStore(context, retrofitBuilder),
                    BookmarkDataModule.provideMemoryBookmarkStore(),
                ),
            )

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
}
