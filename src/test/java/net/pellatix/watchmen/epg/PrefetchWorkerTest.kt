/*
 * Runs PrefetchWorker directly against a MockWebServer, then reads the rows it wrote through Room
 * and counts the channels that the guide activity lists. A second test calls the repository's
 * synchronize against a 500 answer. The worker, the database read and the sync all run on a
 * single-thread executor rather than the main thread, and each result is taken with a blocking
 * get().
 */
package net.pellatix.watchmen.epg

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executors
import net.pellatix.watchmen.epg.api.EPGBFFService
import net.pellatix.watchmen.epg.database.EPGDatabase
import net.pellatix.watchmen.epg.repository.EPGRepository
import net.pellatix.watchmen.epg.worker.PrefetchWorker
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import androidx.recyclerview.widget.RecyclerView
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The prefetch worker fetches a day of the guide from the EPG service and stores it; the guide screen lists its channels. */
@RunWith(AndroidJUnit4::class)
class PrefetchWorkerTest {

    @Test
    fun prefetchStoresTheDaysProgrammes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Today at 20:00 local time in milliseconds. The broadcast runs from there to 3,600,000 ms
        // later, one hour, which matches its duration of 3600.
        val evening = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 0) }.timeInMillis
        val server = MockWebServer().apply {
            // Two identical answers are queued, so a second request for the day gets the same
            // guide. Only the first request is inspected.
            repeat(2) { enqueue(MockResponse().setBody(
                """{"channels":[{"name":"Een","seoKey":"een","uuid":"c1","channelLogoUrl":null,"order":1,
                   "liveStreamLinks":[],"broadcasts":[{"uuid":"b1","channelUuid":"c1","from":$evening,
                   "to":${evening + 3_600_000},"title":"Journaal","live":true,"rerun":false,"imageUrl":null,
                   "playableType":"oneoffs","legalIcons":[],"duration":3600,"genre":"Nieuws","subGenres":[],"tip":false}]}]}"""
            )) }
            start()
        }
        androidx.work.WorkManager.initialize(context, androidx.work.Configuration.Builder().build())
        // The base URL ends in /rest/, so request paths start with /rest/ as asserted below.
        TVGuide.init(context, TVGuide.Configuration(apiKey = "key", baseUrl = server.url("/rest/").toString()))

        val today = Calendar.getInstance()
        val executor = Executors.newSingleThreadExecutor()
        // WorkerParameters is built by hand, with the worker's input from PrefetchWorker.data and
        // one executor for both background and task work. The progress and foreground updaters
        // return futures that never complete.
        val worker = PrefetchWorker(
            context,
            WorkerParameters(
                UUID.randomUUID(), PrefetchWorker.data(today, today, false, 0), emptyList(),
                WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
            )
        )
        // doWork runs on the executor thread, and get() blocks until it returns.
        val result = executor.submit<ListenableWorker.Result> { worker.doWork() }.get()

        assertEquals(ListenableWorker.Result.success(), result)
        val request = server.takeRequest()
        assertTrue(request.path!!.startsWith("/rest/broadcasts?date="))
        assertEquals("key", request.getHeader("x-api-key"))
        // Opens the same epg.db file the worker wrote, on the executor thread. The cursor loop
        // moves to each row in turn and reads its title column.
        val titles = executor.submit<List<String>> {
            Room.databaseBuilder(context, EPGDatabase::class.java, "epg.db").build().openHelper.readableDatabase
                .query("SELECT title FROM BroadcastEntry").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }.get()
        assertEquals(listOf("Journaal"), titles)

        val activity = Robolectric.buildActivity(EPGMultiChannelsActivity::class.java).setup().get()
        val channels = activity.findViewById<RecyclerView>(R.id.rvChannels)!!
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper so the adapter can be filled from the
        // stored guide.
        while ((channels.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, channels.adapter?.itemCount)
        server.shutdown()
    }

    @Test
    fun syncReportsAServerErrorAsAnHttpError() {
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)); start() }
        val service = Retrofit.Builder().baseUrl(server.url("/rest/")).addConverterFactory(MoshiConverterFactory.create())
            .build().create(EPGBFFService::class.java)
        // An in-memory database, so nothing written by the first test is read here.
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), EPGDatabase::class.java).build()

        val sync = Executors.newSingleThreadExecutor().submit<Unit> { EPGRepository(service, database).synchronize(Calendar.getInstance()) }
        // get() wraps the worker thread's exception in an ExecutionException, and cause unwraps it
        // back to what synchronize threw.
        val error = runCatching { sync.get() }.exceptionOrNull()?.cause

        // The safe cast turns any other exception, or none, into null, which then fails the
        // comparison with 500.
        assertEquals(500, (error as? HttpException)?.code())
        server.shutdown()
    }
}
