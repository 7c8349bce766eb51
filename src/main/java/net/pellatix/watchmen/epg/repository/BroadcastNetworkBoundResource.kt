/*
 * Network-bound resource for broadcasts: it requests broadcasts for the start date as formatted by
 * the formatter, then stores the returned channels for the from-to range.
 */
package net.pellatix.watchmen.epg.repository

import java.text.SimpleDateFormat
import java.util.Calendar
import net.pellatix.watchmen.epg.api.EPGBFFService
import net.pellatix.watchmen.epg.api.response.BroadcastsResponse
import net.pellatix.watchmen.epg.database.EPGDatabase
import retrofit2.Call

internal abstract class BroadcastNetworkBoundResource<T>(
    private val service: EPGBFFService,
    private val database: EPGDatabase,
    private val formatter: SimpleDateFormat,
    private val from: Calendar,
    private val to: Calendar
) : NetworkBoundResource<T, BroadcastsResponse>() {

    /**
     * Only from is sent to the service; to is used only when saving.
     */
    override fun createCall(): Call<BroadcastsResponse> = service.getBroadcasts(formatter.format(from.time))

    override suspend fun saveCallResult(item: BroadcastsResponse) {
        database.epgDao.insertEPG(item.channels, from, to)
    }
}
