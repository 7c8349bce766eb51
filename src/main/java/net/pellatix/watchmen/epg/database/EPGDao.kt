/*
 * Keeps the guide's Room cache: channels with their live-stream links, broadcasts, and a last-sync
 * time per day. insertEPG clears a period and stores a fresh server response in one transaction,
 * and clearDateOutsideOf trims the cache to a range of days. The read methods turn row entries
 * into Channel and Broadcast. loadEPG joins channels and broadcasts into a LiveData list that is
 * computed again whenever the channel, link or broadcast tables change.
 */
package net.pellatix.watchmen.epg.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import java.util.Calendar
import net.pellatix.watchmen.epg.api.response.BroadcastsResponse
import net.pellatix.watchmen.epg.database.entity.BroadcastEntry
import net.pellatix.watchmen.epg.database.entity.ChannelEntry
import net.pellatix.watchmen.epg.database.entity.LinkEntry
import net.pellatix.watchmen.epg.database.entity.SynchronizationEntry
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.Link
import net.pellatix.watchmen.epg.entity.TimeSelector
import net.pellatix.watchmen.epg.extension.day

/**
 * Reads and writes the guide's cache. A broadcast belongs to a period when it starts in it or is on air at its start.
 */
@Dao
internal abstract class EPGDao {

    /**
     * REPLACE makes a channel that is sent again overwrite the stored row with the same key
     * instead of failing; the inserts below behave the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChannel(channel: ChannelEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLinks(links: List<LinkEntry>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBroadcasts(broadcasts: List<BroadcastEntry>)

    /**
     * Because of REPLACE, a later sync that maps to the same key as a stored row overwrites its
     * lastSync.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSynchronization(synchronization: SynchronizationEntry)

    /**
     * Replaces the broadcasts of [from]..[to] by those of [channelResponses], with their channels and links.
     */
    @Transaction
    open fun insertEPG(channelResponses: List<BroadcastsResponse.Channel>, from: Calendar, to: Calendar) {
        // Deletes only broadcasts lying wholly inside from..to. With from 06:00 and to 06:00 the
        // next day, a 05:30–06:30 broadcast stays unless the new data replaces it by key.
        deleteAllBroadcasts(from.timeInMillis, to.timeInMillis)
        // Runs inside the transaction, so the delete and all inserts become visible together.
        channelResponses.forEach { channel ->
            insertChannel(ChannelEntry.from(channel))
            insertLinks(channel.liveStreamLinks.map { LinkEntry.from(it, channel) })
            // Each broadcast row is tied to its channel through BroadcastEntry.from(it, channel),
            // as each link is just above.
            insertBroadcasts(channel.broadcasts.map { BroadcastEntry.from(it, channel) })
        }
    }

    /**
     * Drops the broadcasts and synchronizations outside the guide days [from] to [to] (both included).
     */
    @Transaction
    open fun clearDateOutsideOf(from: Calendar, to: Calendar) {
        // The bounds are the start of the first pair from TimeSelector.ALL(from) and the end of
        // the second from TimeSelector.ALL(to). Only rows that end before the start or begin after
        // the end are dropped, so a broadcast crossing either edge stays.
        deleteBroadcastOutsideOf(TimeSelector.ALL(from).first.timeInMillis, TimeSelector.ALL(to).second.timeInMillis)
        // Compared with the day values of from and to; both days are kept, since the query deletes
        // only dates strictly outside them.
        deleteSynchronizationOutsideOf(from.day.timeInMillis, to.day.timeInMillis)
    }

    @Query("DELETE FROM BroadcastEntry WHERE `from` >= :from AND `to` <= :to")
    abstract fun deleteAllBroadcasts(from: Long, to: Long)

    @Query("DELETE FROM SynchronizationEntry WHERE date < :from OR date > :to")
    abstract fun deleteSynchronizationOutsideOf(from: Long, to: Long)

    @Query("DELETE FROM BroadcastEntry WHERE `to` < :from OR `from` > :to")
    abstract fun deleteBroadcastOutsideOf(from: Long, to: Long)

    @Transaction
    @Query("SELECT * FROM ChannelEntry ORDER BY `order`")
    abstract fun observeChannelEntries(): LiveData<List<ChannelWithLinks>>

    @Transaction
    @Query("SELECT * FROM ChannelEntry ORDER BY `order`")
    abstract fun getChannelEntries(): List<ChannelWithLinks>

    /**
     * A broadcast matches when it starts in [from, to) or is already on air at from. With 20:00 to
     * 22:00, both 19:30–20:30 and 21:50–23:00 match, but one ending exactly at 20:00 does not.
     */
    @Query(
        "SELECT * FROM BroadcastEntry WHERE channelUuid IN (:channelUuids) " +
            "AND ((`from` >= :from AND `from` < :to) OR (`from` <= :from AND `to` > :from)) ORDER BY `from`"
    )
    abstract fun getBroadcastEntries(channelUuids: List<String>, from: Long, to: Long): List<BroadcastEntry>

    @Query(
        "SELECT * FROM BroadcastEntry WHERE channelUuid = :channelUuid " +
            "AND ((`from` >= :from AND `from` < :to) OR (`from` <= :from AND `to` > :from)) ORDER BY `from`"
    )
    /**
     * Same period rule for one channel, as LiveData that emits again when BroadcastEntry changes.
     */
    abstract fun observeBroadcastEntries(channelUuid: String, from: Long, to: Long): LiveData<List<BroadcastEntry>>

    @Query(
        "SELECT * FROM BroadcastEntry WHERE channelUuid IN (:channelUuids) " +
            "AND ((`from` >= :from AND `from` < :to) OR (`from` <= :from AND `to` > :from)) " +
            "AND playableType = :playableType ORDER BY `from`"
    )
    /**
     * Same period rule with an added playableType filter.
     */
    abstract fun getBroadcastEntries(
        channelUuids: List<String>,
        from: Long,
        to: Long,
        playableType: Broadcast.PlayableType
    ): List<BroadcastEntry>

    /**
     * Null when no synchronization row exists for that date.
     */
    @Query("SELECT lastSync FROM SynchronizationEntry WHERE date = :date")
    abstract fun getLastSyncFor(date: Long): Long?

    fun observeChannels(): LiveData<List<Channel>> = observeChannelEntries().map { list -> list.map { it.toChannel() } }

    fun getChannels(): List<Channel> = getChannelEntries().map { it.toChannel() }

    fun getBroadcasts(channelUuids: List<String>, from: Long, to: Long): List<Broadcast> =
        getBroadcastEntries(channelUuids, from, to).map { it.toBroadcast() }

    /**
     * The only broadcast read that stays observable; each emitted list is mapped to Broadcast.
     */
    fun getBroadcasts(channelUuid: String, from: Long, to: Long): LiveData<List<Broadcast>> =
        observeBroadcastEntries(channelUuid, from, to).map { list -> list.map { it.toBroadcast() } }

    fun getBroadcasts(channelUuids: List<String>, from: Long, to: Long, playableType: Broadcast.PlayableType): List<Broadcast> =
        getBroadcastEntries(channelUuids, from, to, playableType).map { it.toBroadcast() }

    /**
     * Every channel with its broadcasts of [from]..[to] (only those of [type] when given); emits again on each
     * change of the cache.
     */
    fun loadEPG(database: EPGDatabase, from: Calendar, to: Calendar, type: Broadcast.PlayableType?): LiveData<List<Channel>> =
        database.invalidationTracker.createLiveData(
            arrayOf("ChannelEntry", "LinkEntry", "BroadcastEntry"),
            true
        ) {
            // The true argument runs this block in a transaction, so channels and broadcasts come
            // from one snapshot each time it runs after a change. A single broadcast query covers
            // every channel uuid, and its results are then grouped per channel.
            val channels = getChannels()
            val uuids = channels.map { it.uuid }
            val broadcasts = if (type == null) {
                getBroadcasts(uuids, from.timeInMillis, to.timeInMillis)
            } else {
                getBroadcasts(uuids, from.timeInMillis, to.timeInMillis, type)
            }.groupBy { it.channelUuid }
            // A channel with no broadcasts in the period gets an empty list, so an earlier
            // assignment cannot linger.
            channels.onEach { it.broadcasts = broadcasts[it.uuid].orEmpty() }
        }
}

/**
 * A channel row with its live-stream links.
 */
internal data class ChannelWithLinks(
    @Embedded val channel: ChannelEntry,
    @Relation(parentColumn = "uuid", entityColumn = "channelUuid")
    val links: List<LinkEntry>
) {
    /**
     * Only the links are set here; loadEPG sets the broadcasts.
     */
    fun toChannel() = Channel(channel.uuid, channel.name, channel.logoUrl, channel.order).apply {
        liveStreamLinks = links.map { Link(it.channelUuid, it.url, it.title, it.imageUrl) }
    }
}

/**
 * A null title becomes an empty string, and every other column passes through unchanged.
 */
internal fun BroadcastEntry.toBroadcast() = Broadcast(
    uuid, channelUuid, title.orEmpty(), live, rerun, imageUrl, channelLogoUrl, playableType, genre, subGenres, tip,
    legalIcons, synopsis, rating, from, to, duration
)
