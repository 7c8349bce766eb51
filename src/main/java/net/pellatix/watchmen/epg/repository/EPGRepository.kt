/*
 * Serves electronic programme guide data from a local database backed by a network service.
 * Channel, broadcast and EPG queries each build a BroadcastFlow with the shared service, database,
 * formatter and time range, override loadFromDb to supply database LiveData and shouldFetch to
 * decide on a network load, and return asLiveData. synchronize fetches one day with a blocking
 * call and stores its channels plus a sync entry for that day. Movie, one-off and episode lookups
 * emit Loading at once, then Success or Error from a main-dispatcher coroutine.
 */
package net.pellatix.watchmen.epg.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.watchmen.epg.api.EPGBFFService
import net.pellatix.watchmen.epg.api.async
import net.pellatix.watchmen.epg.database.EPGDatabase
import net.pellatix.watchmen.epg.database.entity.SynchronizationEntry
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.EPG
import net.pellatix.watchmen.epg.entity.Episode
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.entity.Movie
import net.pellatix.watchmen.epg.entity.OneOff
import net.pellatix.watchmen.epg.entity.TimeSelector
import net.pellatix.watchmen.epg.extension.day
import retrofit2.HttpException

internal typealias BroadcastFlow<T> = BroadcastNetworkBoundResource<T>

internal typealias LiveBroadcast<T> = LiveData<T>

class EPGRepository internal constructor(
    private val service: EPGBFFService,
    internal val database: EPGDatabase
) {

    // Locale.ENGLISH keeps the yyyy-MM-dd strings sent to the service in the same digits and form
    // whatever the device locale.
    private val formatter =
        SimpleDateFormat(/*pattern = */"yyyy-MM-dd", /*locale = */Locale.ENGLISH)

    internal fun getChannels(from: Calendar, to: Calendar) =
        object : BroadcastFlow<List<Channel>>(service, database, formatter, from, to) {

            override fun loadFromDb(): LiveData<List<Channel>> {
                return database.epgDao.observeChannels()
            }

            // A cached non-empty list is returned as is and never refetched here; only a null or
            // empty result triggers a fetch.
            override fun shouldFetch(data: List<Channel>?): Boolean {
                return data.isNullOrEmpty()
            }

        }.asLiveData()

    internal fun getBroadcast(channelsUUID: String, from: Calendar, to: Calendar) =
        object : BroadcastFlow<List<Broadcast>>(service, database, formatter, from, to) {

            override fun loadFromDb(): LiveData<List<Broadcast>> {
                // Both calendars are reduced to epoch milliseconds, so the DAO query bounds follow
                // each calendar's own time zone.
                return database.epgDao.getBroadcasts(channelsUUID, from.timeInMillis, to.timeInMillis)
            }

            override fun shouldFetch(data: List<Broadcast>?): Boolean {
                return data.isNullOrEmpty()
            }

        }.asLiveData()

    internal fun getEPG(
        from: Calendar,
        to: Calendar,
        type: Broadcast.PlayableType?,
        refresh: Boolean
    ): LiveData<LSE<EPG>> {
        return object : BroadcastFlow<EPG>(service, database, formatter, from, to) {

            override fun loadFromDb(): LiveData<EPG> {
                val epgDao = database.epgDao

                // Each list emitted by loadEPG becomes a new EPG carrying the same from and to, so
                // every database change yields a fresh EPG value.
                return epgDao.loadEPG(database, from, to, type).map { list ->
                    val epg = EPG(
                        from = from,
                        to = to,
                        channels = list
                    )

                    epg
                }
            }

            // Fetch when forced, when nothing is cached, or when any channel has no broadcasts yet
            override fun shouldFetch(data: EPG?): Boolean {
                // Elvis binds tighter than ||, so a null EPG gives true through the first
                // fallback, and channels [A with 3 broadcasts, B with 0] give true through the any
                // check.
                return refresh || data?.channels?.isEmpty() ?: true
                        || data?.channels?.any { it.broadcasts.isEmpty() } ?: false
            }
        }.asLiveData()
    }

    // execute() blocks until the response arrives, so this must run off the main thread.
    internal fun synchronize(date: Calendar) {
        val day = date.day
        val (from, to) = TimeSelector.ALL(date)
        // The day's start time is the key; the same key is written in the sync entry below, so the
        // next call for that day sends the time stored here.
        val lastSyncFor = database.epgDao.getLastSyncFor(day.timeInMillis)

        if (Log.isLoggable("DPPTVGuide", Log.DEBUG)) {
            Log.d("DPPTVGuide", "Last sync: $lastSyncFor")
        }

        val response =
            service.getBroadcasts(formatter.format(from.time), lastSyncFor).execute()

        // A 304 means nothing changed since lastSyncFor. The cached day and its earlier sync entry
        // are then left as they are. An error code throws it as an HttpException; any other code
        // stores the body and records a new sync time.
        if (response.code() != 304) {
            if (!response.isSuccessful) throw HttpException(response)
            // A successful response with a null body throws a NullPointerException here, before
            // any sync entry is written.
            database.epgDao.insertEPG(response.body()!!.channels, from, to)
            database.epgDao.insertSynchronization(
                SynchronizationEntry(
                    date = day.timeInMillis,
                    lastSync = System.currentTimeMillis()
                )
            )
        }
    }

    fun getMovieBroadcast(uuid: String): LiveBroadcast<LSE<Movie>> {
        val network = service.getMovieBroadcast(uuid)
        val live = MutableLiveData<LSE<Movie>>()
        // setValue is used, so callers must invoke this on the main thread.
        live.value = LSE.Loading()

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null result makes !! throw; like a network or mapping failure, it is caught
                // below and posted as LSE.Error.
                val movieRaw = network.async().await()!!
                val movie = Movie.from(movieRaw)
                live.value = LSE.Success(movie)
            } catch (e: Throwable) {
                live.value = LSE.Error(e)
            }
        }

        return live
    }

    // Same flow as the movie lookup, with the raw result mapped by OneOff.from.
    fun getOneOffBroadcast(uuid: String): LiveBroadcast<LSE<OneOff>> {
        val network = service.getOneOffBroadcast(uuid)
        val live = MutableLiveData<LSE<OneOff>>()
        live.value = LSE.Loading()

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val oneOffRaw = network.async().await()!!
                val oneOff = OneOff.from(oneOffRaw)
                live.value = LSE.Success(oneOff)
            } catch (e: Throwable) {
                live.value = LSE.Error(e)
            }
        }

        return live
    }

    // Same flow again, with the raw result mapped by Episode.from.
    fun getEpisodeBroadcast(uuid: String): LiveBroadcast<LSE<Episode>> {
        val network = service.getEpisodeBroadcast(uuid)
        val live = MutableLiveData<LSE<Episode>>()
        live.value = LSE.Loading()

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val episodeRaw = network.async().await()!!
                val episode = Episode.from(episodeRaw)
                live.value = LSE.Success(episode)
            } catch (e: Throwable) {
                live.value = LSE.Error(e)
            }
        }

        return live
    }

    // Passes both calendars to the DAO unchanged; which rows count as outside the range is decided
    // there.
    fun clearDateOutsideOf(from: Calendar, to: Calendar) {
        database.epgDao.clearDateOutsideOf(from, to)
    }

    companion object
}
