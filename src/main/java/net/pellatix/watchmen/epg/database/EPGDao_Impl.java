/*
 * Stores and reads an electronic programme guide in a Room database. Channels, links, broadcasts
 * and sync records are written through INSERT OR REPLACE adapters. Rows are deleted by time range
 * through reusable prepared statements. Reads turn cursor rows back into Channel, Link and
 * Broadcast objects. Each single write runs in its own transaction, while insertEPG and
 * clearDateOutsideOf run the superclass version inside one transaction, so every write it makes
 * through this database commits or rolls back as a unit. Channel reads need two queries: one
 * collects the channels, then a helper loads their links by uuid in batches and attaches them. The
 * LiveData variants re-run their query whenever a watched table changes.
 */
package net.pellatix.watchmen.epg.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.pellatix.watchmen.epg.api.response.BroadcastsResponse;
import net.pellatix.watchmen.epg.database.converter.ListStringConverter;
import net.pellatix.watchmen.epg.database.converter.PlayableTypeConverter;
import net.pellatix.watchmen.epg.database.entity.BroadcastEntry;
import net.pellatix.watchmen.epg.database.entity.ChannelEntry;
import net.pellatix.watchmen.epg.database.entity.LinkEntry;
import net.pellatix.watchmen.epg.database.entity.SynchronizationEntry;
import net.pellatix.watchmen.epg.entity.Broadcast;
import net.pellatix.watchmen.epg.entity.Channel;
import net.pellatix.watchmen.epg.entity.Link;

public final class EPGDao_Impl extends EPGDao {
    /**
     * The one database that every statement, transaction and LiveData query here goes through. All
     * adapters and shared statements below are built against it in the constructor, so they must
     * never be used with another database.
     */
    private final RoomDatabase __db;

    /**
     * Writes channel rows. Because the SQL is INSERT OR REPLACE, a row that hits an existing
     * primary or unique key replaces the old row instead of failing the insert.
     */
    private final EntityInsertionAdapter<ChannelEntry> __insertionAdapterOfChannelEntry;

    /**
     * Writes link rows with the same replace-on-conflict rule. Links are read back only through
     * the relation helper at the end of the class.
     */
    private final EntityInsertionAdapter<LinkEntry> __insertionAdapterOfLinkEntry;

    /**
     * Writes broadcast rows, including the columns that need converters (playable type and two
     * string lists) and the nullable number columns.
     */
    private final EntityInsertionAdapter<BroadcastEntry> __insertionAdapterOfBroadcastEntry;

    /**
     * Writes one record per date holding when that date was last synchronized, replacing any
     * existing record with the same key.
     */
    private final EntityInsertionAdapter<SynchronizationEntry> __insertionAdapterOfSynchronizationEntry;

    /**
     * Compiled once and reused. Callers acquire it, bind both range bounds, run it and release it;
     * binding without the acquire/release pair would let two callers share the same bound
     * arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBroadcasts;

    /**
     * Shared statement for pruning sync records whose date lies outside a kept window. It uses the
     * same acquire, bind, execute and release cycle as the other shared statements.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSynchronizationOutsideOf;

    /**
     * Shared statement for pruning broadcasts that do not overlap a kept time window at all.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBroadcastOutsideOf;

    public EPGDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Bind positions 1 to 6 follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both the SQL and these positions together.
        this.__insertionAdapterOfChannelEntry = new EntityInsertionAdapter<ChannelEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channels` (`uuid`,`name`,`seo_key`,`logo_url`,`order`,`created_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelEntry value) {
                // Every nullable text field is bound through bindNull when absent, so the column
                // stores SQL NULL and getString returns null when the row is read back.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getSeoKey() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSeoKey());
                }
                if (value.getLogoUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLogoUrl());
                }
                // order and created_at are bound straight as integers with no null branch, so
                // these two columns always get a number.
                stmt.bindLong(5, value.getOrder());
                stmt.bindLong(6, value.getCreatedAt());
            }
        };
        this.__insertionAdapterOfLinkEntry = new EntityInsertionAdapter<LinkEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `links` (`channel_uuid`,`url`,`title`,`image_url`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkEntry value) {
                // The channel uuid is bound first. It is the key the relation helper later uses to
                // attach each link to its channel.
                if (value.getChannelUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getChannelUuid());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImageUrl());
                }
            }
        };
        // Broadcast rows have 18 columns, and the 18 bind positions below must stay in the same
        // order as the column list in the SQL.
        this.__insertionAdapterOfBroadcastEntry = new EntityInsertionAdapter<BroadcastEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `broadcasts` (`uuid`,`channel_uuid`,`title`,`from`,`to`,`live`,`rerun`,`image_url`,`channel_logo_url`,`playable_type`,`legal_icons`,`duration`,`synopsis`,`genre`,`sub_genres`,`tip`,`rating`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BroadcastEntry value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getChannelUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelUuid());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                // from and to are stored as plain integers. Every range query and range delete in
                // this class compares against these two columns.
                stmt.bindLong(4, value.getFrom());
                stmt.bindLong(5, value.getTo());
                final int _tmp;
                // Booleans are stored as 1 or 0. On read, any non-zero value becomes true, so a
                // stored 2 would also come back as true.
                _tmp = value.getLive() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getRerun() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (value.getImageUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getImageUrl());
                }
                if (value.getChannelLogoUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getChannelLogoUrl());
                }
                // The playable type is stored as the string PlayableTypeConverter makes from it,
                // and turned back with fromString on read. If the converter returns null, the
                // column is bound as NULL.
                final Broadcast.PlayableType _tmp_2;
                _tmp_2 = value.getPlayableType();
                final String _tmp_3 = PlayableTypeConverter.fromPlayableType(_tmp_2);
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                final String _tmp_4;
                // Legal icons and sub-genres are each collapsed into one text column by
                // ListStringConverter.saveList and rebuilt with restoreList on read, so both
                // directions must agree on the same format.
                _tmp_4 = ListStringConverter.saveList(value.getLegalIcons());
                if (_tmp_4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_4);
                }
                // duration is nullable here, unlike from and to. A missing value is stored as NULL
                // and read back as a null Long through the isNull check.
                if (value.getDuration() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getDuration());
                }
                if (value.getSynopsis() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSynopsis());
                }
                if (value.getGenre() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGenre());
                }
                final String _tmp_5;
                _tmp_5 = ListStringConverter.saveList(value.getSubGenres());
                if (_tmp_5 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_5);
                }
                final int _tmp_6;
                _tmp_6 = value.getTip() ? 1 : 0;
                stmt.bindLong(16, _tmp_6);
                // The rating is bound as a double but read back with getFloat, so it returns as a
                // Float with float precision.
                if (value.getRating() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, value.getRating());
                }
                // created_at is written for every broadcast, but none of the read queries here
                // maps it back onto Broadcast.
                stmt.bindLong(18, value.getCreatedAt());
            }
        };
        this.__insertionAdapterOfSynchronizationEntry = new EntityInsertionAdapter<SynchronizationEntry>(__db) {
            @Override
            public String createQuery() {
                // A synchronization row is just a date and the time of its last sync. Both are
                // bound as longs with no null branch.
                return "INSERT OR REPLACE INTO `synchronizations` (`date`,`last_sync`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SynchronizationEntry value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, value.getLastSync());
            }
        };
        this.__preparedStmtOfDeleteAllBroadcasts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes only broadcasts lying wholly inside the window, boundaries included.
                // With from=100 and to=200, a broadcast 120–180 or 100–200 is deleted, but 90–150
                // and 150–210 are kept because they reach outside.
                final String _query = "DELETE FROM broadcasts WHERE `from` >= ? AND `to` <= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSynchronizationOutsideOf = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps records whose date is within [from, to], both ends included. With from=10
                // and to=20, dates 10, 15 and 20 stay, while 9 and 21 are deleted.
                final String _query = "DELETE FROM synchronizations WHERE date < ? OR date > ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteBroadcastOutsideOf = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes broadcasts that share no time with the window. With from=100 and to=200:
                // 50–99 is deleted (ends before 100), 50–100 is kept (its to is not < 100),
                // 201–250 is deleted and 200–260 is kept.
                final String _query = "DELETE FROM broadcasts WHERE `to` < ? OR `from` > ?";
                return _query;
            }
        };
    }

    @Override
    public void insertChannel(final ChannelEntry channel) {
        // Room's guard that rejects this blocking call when it is made from inside a suspending
        // transaction. It runs before any work starts.
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only when the insert did not throw, so endTransaction in
        // the finally block commits on success and rolls back after an exception.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChannelEntry.insert(channel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLinks(final List<LinkEntry> links) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction. If any row fails, the rows
            // already written from this list are rolled back as well.
            __insertionAdapterOfLinkEntry.insert(links);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertBroadcasts(final List<BroadcastEntry> broadcasts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The batch insert shares one transaction, so a large programme list costs one commit
            // rather than one per row.
            __insertionAdapterOfBroadcastEntry.insert(broadcasts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSynchronization(final SynchronizationEntry synchronization) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A single record is still wrapped in a transaction, so it follows the same commit or
            // rollback pattern as the list inserts.
            __insertionAdapterOfSynchronizationEntry.insert(synchronization);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertEPG(final List<BroadcastsResponse.Channel> channelResponses, final Calendar from,
            final Calendar to) {
        // The superclass version runs inside this transaction. Any begin/end pairs it triggers on
        // this database nest inside it, and on Android an inner one that ends without success
        // makes the outer one roll back too.
        __db.beginTransaction();
        try {
            // Whatever the superclass does for the response channels and the calendar range
            // commits only if it returns without throwing.
            super.insertEPG(channelResponses, from, to);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearDateOutsideOf(final Calendar from, final Calendar to) {
        // Both prune steps that the superclass performs for this range share one transaction, so
        // data is never left with only one side pruned.
        __db.beginTransaction();
        try {
            super.clearDateOutsideOf(from, to);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllBroadcasts(final long from, final long to) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and both arguments are bound before the transaction
        // opens. The finally block releases it only after endTransaction, so it is never handed to
        // another caller while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBroadcasts.acquire();
        int _argIndex = 1;
        // Position 1 is the lower bound on from and position 2 the upper bound on to, matching the
        // two placeholders in the delete SQL.
        _stmt.bindLong(_argIndex, from);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, to);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows deleted, but this method drops it and
            // returns nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllBroadcasts.release(_stmt);
        }
    }

    @Override
    public void deleteSynchronizationOutsideOf(final long from, final long to) {
        __db.assertNotSuspendingTransaction();
        // Same pattern as deleteAllBroadcasts: bind from and to, run inside a transaction, then
        // release in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSynchronizationOutsideOf.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, from);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, to);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSynchronizationOutsideOf.release(_stmt);
        }
    }

    @Override
    public void deleteBroadcastOutsideOf(final long from, final long to) {
        __db.assertNotSuspendingTransaction();
        // Position 1 feeds the to < ? test and position 2 the from > ? test, so the caller's from
        // is the start of the window that is kept.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBroadcastOutsideOf.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, from);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, to);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBroadcastOutsideOf.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Channel>> observeChannels() {
        // ORDER BY order makes channels come out sorted by their stored order value, both here and
        // in getChannels.
        final String _sql = "SELECT * FROM channels ORDER BY `order`";
        // The query is acquired once and reused every time the LiveData recomputes. It is released
        // only in the Callable's finalize, when that Callable is garbage-collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both links and channels are watched because the result carries each channel's links, so
        // a change in either table re-runs call(). The false means the query does not run inside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"links", "channels"}, false, new Callable<List<Channel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Channel> call() throws Exception {
                // The cursor is walked twice: once to collect keys and once to build results.
                // Passing true to DBUtil.query concerns how that cursor is produced for this
                // two-pass read.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSeoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    // First pass: each distinct channel uuid gets one empty list. Duplicate uuids
                    // map to the same list, so the link query is asked about each uuid only once.
                    final ArrayMap<String, ArrayList<Link>> _collectionLinks = new ArrayMap<String, ArrayList<Link>>();
                    while (_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                        ArrayList<Link> _tmpLinksCollection = _collectionLinks.get(_tmpKey);
                        if (_tmpLinksCollection == null) {
                            _tmpLinksCollection = new ArrayList<Link>();
                            _collectionLinks.put(_tmpKey, _tmpLinksCollection);
                        }
                    }
                    // The cursor is moved back to before the first row so the second loop starts
                    // again at row 0. Without this, the second while loop would find no rows.
                    _cursor.moveToPosition(-1);
                    // The helper fills the lists already stored in the map. The map is changed in
                    // place and nothing new is returned.
                    __fetchRelationshiplinksAsnetPellatixWatchmenEpgEntityLink(_collectionLinks);
                    // Second pass: one Channel is built per cursor row. The result is sized from
                    // the row count, so duplicates in the table stay duplicates here.
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSeoKey;
                        _tmpSeoKey = _cursor.getString(_cursorIndexOfSeoKey);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final ArrayList<Link> _tmpLinksCollection_1;
                        // The links list is found by the row's uuid. Two rows with the same uuid
                        // receive the same list object, not copies.
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
                        _tmpLinksCollection_1 = _collectionLinks.get(_tmpKey_1);
                        final ArrayList<Link> _tmpLinks;
                        // If no list is found, a fresh empty list is used instead of null, so
                        // every Channel gets a non-null links list.
                        if (_tmpLinksCollection_1 != null) {
                            _tmpLinks = _tmpLinksCollection_1;
                        } else {
                            _tmpLinks = new ArrayList<Link>();
                        }
                        final Channel _item;
                        _item = new Channel(_tmpUuid, _tmpName, _tmpSeoKey, _tmpOrder);
                        // Links are set after construction because the Channel constructor shown
                        // here takes only uuid, name, a string and order.
                        _item.setLiveStreamLinks(_tmpLinks);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<Channel> getChannels() {
        // Same two-pass read as observeChannels, but it runs once on the calling thread and
        // returns a plain list.
        final String _sql = "SELECT * FROM channels ORDER BY `order`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The guard comes after the statement is acquired but before the cursor is opened, so a
        // rejected call never touches the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSeoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final ArrayMap<String, ArrayList<Link>> _collectionLinks = new ArrayMap<String, ArrayList<Link>>();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                ArrayList<Link> _tmpLinksCollection = _collectionLinks.get(_tmpKey);
                if (_tmpLinksCollection == null) {
                    _tmpLinksCollection = new ArrayList<Link>();
                    _collectionLinks.put(_tmpKey, _tmpLinksCollection);
                }
            }
            // Rewind before the second pass, for the same reason as in observeChannels.
            _cursor.moveToPosition(-1);
            // Links are loaded for all collected uuids before any Channel object is built.
            __fetchRelationshiplinksAsnetPellatixWatchmenEpgEntityLink(_collectionLinks);
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpSeoKey;
                _tmpSeoKey = _cursor.getString(_cursorIndexOfSeoKey);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final ArrayList<Link> _tmpLinksCollection_1;
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
                _tmpLinksCollection_1 = _collectionLinks.get(_tmpKey_1);
                final ArrayList<Link> _tmpLinks;
                if (_tmpLinksCollection_1 != null) {
                    _tmpLinks = _tmpLinksCollection_1;
                } else {
                    _tmpLinks = new ArrayList<Link>();
                }
                final Channel _item;
                _item = new Channel(_tmpUuid, _tmpName, _tmpSeoKey, _tmpOrder);
                _item.setLiveStreamLinks(_tmpLinks);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData variant, this statement is used once, so it goes back to the
            // pool here together with closing the cursor.
            _statement.release();
        }
    }

    @Override
    public List<Broadcast> getBroadcasts(final List<String> channelUuids, final long from, final long to) {
        // The SQL is built at run time because the IN list needs one placeholder per requested
        // channel uuid.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM broadcasts WHERE channel_uuid IN (");
        final int _inputSize = channelUuids.size();
        // One ? is appended for each element of channelUuids, so with three uuids the list reads
        // (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // A broadcast matches if it starts inside [from, to), or if it started at or before from
        // and is still running after from. With from=100 and to=200: 150–180 and 80–120 match,
        // while 80–100 and 200–230 do not.
        _stringBuilder.append(") AND ((`from` >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `from` < ");
        _stringBuilder.append("?");
        _stringBuilder.append(") OR (`from` <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `to` > ");
        _stringBuilder.append("?");
        // Rows are returned in start-time order across all requested channels, not grouped by
        // channel.
        _stringBuilder.append(")) ORDER BY `from`");
        final String _sql = _stringBuilder.toString();
        // Four range placeholders follow the uuids. With three uuids the statement has 7
        // arguments, and the range values sit at positions 4 to 7.
        final int _argCount = _inputSize + 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Uuids are bound in list order, starting at position 1. A null element is bound as NULL,
        // and an IN test against NULL matches no row.
        for (String _item : channelUuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The four range values are bound as from, to, from, from. to is used only as the upper
        // bound on a start time, and the running-over test compares both columns with from.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, from);
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, to);
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, from);
        _argIndex = 4 + _inputSize;
        _statement.bindLong(_argIndex, from);
        __db.assertNotSuspendingTransaction();
        // A single forward pass is enough here, so this query passes false to DBUtil.query, unlike
        // the channel reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if a column is missing, instead of reading the
            // wrong column later.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfChannelUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_uuid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
            final int _cursorIndexOfRerun = CursorUtil.getColumnIndexOrThrow(_cursor, "rerun");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfChannelLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_logo_url");
            final int _cursorIndexOfPlayableType = CursorUtil.getColumnIndexOrThrow(_cursor, "playable_type");
            final int _cursorIndexOfLegalIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_icons");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfSubGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_genres");
            final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            // The result list is sized from the cursor row count, so there is one Broadcast per
            // matching row.
            final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final String _tmpChannelUuid;
                _tmpChannelUuid = _cursor.getString(_cursorIndexOfChannelUuid);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final long _tmpFrom;
                _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
                final long _tmpTo;
                _tmpTo = _cursor.getLong(_cursorIndexOfTo);
                final boolean _tmpLive;
                final int _tmp;
                // Stored 0 or 1 values are turned back into booleans. This must match the 1/0
                // encoding in the broadcast adapter.
                _tmp = _cursor.getInt(_cursorIndexOfLive);
                _tmpLive = _tmp != 0;
                final boolean _tmpRerun;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRerun);
                _tmpRerun = _tmp_1 != 0;
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpChannelLogoUrl;
                _tmpChannelLogoUrl = _cursor.getString(_cursorIndexOfChannelLogoUrl);
                final Broadcast.PlayableType _tmpPlayableType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPlayableType);
                // The converter turns the stored string back into the enum. This is the reverse of
                // fromPlayableType in the insert adapter.
                _tmpPlayableType = PlayableTypeConverter.fromString(_tmp_2);
                final List<String> _tmpLegalIcons;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfLegalIcons);
                // restoreList rebuilds the legal icon list from the single text column written by
                // saveList.
                _tmpLegalIcons = ListStringConverter.restoreList(_tmp_3);
                final Long _tmpDuration;
                // Without the isNull check, getLong would not return null for a NULL value, so a
                // missing duration would turn into a number.
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                final String _tmpSynopsis;
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
                final String _tmpGenre;
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                final List<String> _tmpSubGenres;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfSubGenres);
                _tmpSubGenres = ListStringConverter.restoreList(_tmp_4);
                final boolean _tmpTip;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfTip);
                _tmpTip = _tmp_5 != 0;
                final Float _tmpRating;
                // A NULL rating stays null rather than becoming a number.
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final Broadcast _item_1;
                // The constructor's argument order (flags, images and genres first, from, to and
                // duration last) differs from the column order, so any change to Broadcast's
                // constructor must be mirrored here.
                _item_1 = new Broadcast(_tmpUuid, _tmpChannelUuid, _tmpTitle, _tmpLive, _tmpRerun, _tmpImageUrl, _tmpChannelLogoUrl, _tmpPlayableType, _tmpGenre, _tmpSubGenres, _tmpTip, _tmpLegalIcons, _tmpSynopsis, _tmpRating, _tmpFrom, _tmpTo, _tmpDuration);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Broadcast>> getBroadcasts(final String channelUuid, final long from, final long to) {
        // Single-channel form of the same overlap filter, with five fixed placeholders because
        // there is no IN list.
        final String _sql = "SELECT * FROM broadcasts WHERE channel_uuid = ? AND ((`from` >= ? AND `from` < ?) OR (`from` <= ? AND `to` > ?)) ORDER BY `from`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // A null channelUuid binds NULL, and channel_uuid = NULL is never true in SQL, so such a
        // query yields an empty list.
        if (channelUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelUuid);
        }
        // Positions 2 to 5 take from, to, from, from, in the same pattern as the list variant.
        _argIndex = 2;
        _statement.bindLong(_argIndex, from);
        _argIndex = 3;
        _statement.bindLong(_argIndex, to);
        _argIndex = 4;
        _statement.bindLong(_argIndex, from);
        _argIndex = 5;
        _statement.bindLong(_argIndex, from);
        // Only the broadcasts table is watched, because this result does not depend on the other
        // tables.
        return __db.getInvalidationTracker().createLiveData(new String[]{"broadcasts"}, false, new Callable<List<Broadcast>>() {
            @Override
            protected void finalize() {
                // The statement stays bound to the same channel and range for the life of this
                // LiveData, and is released only when the Callable is collected.
                _statement.release();
            }

            @Override
            public List<Broadcast> call() throws Exception {
                // Each recompute opens a fresh cursor on the same bound statement and closes it in
                // the finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfChannelUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_uuid");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                    final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                    final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
                    final int _cursorIndexOfRerun = CursorUtil.getColumnIndexOrThrow(_cursor, "rerun");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfChannelLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_logo_url");
                    final int _cursorIndexOfPlayableType = CursorUtil.getColumnIndexOrThrow(_cursor, "playable_type");
                    final int _cursorIndexOfLegalIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_icons");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfSubGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_genres");
                    final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    // Row mapping matches the synchronous list variant field for field.
                    final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final String _tmpChannelUuid;
                        _tmpChannelUuid = _cursor.getString(_cursorIndexOfChannelUuid);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final long _tmpFrom;
                        _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
                        final long _tmpTo;
                        _tmpTo = _cursor.getLong(_cursorIndexOfTo);
                        final boolean _tmpLive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLive);
                        _tmpLive = _tmp != 0;
                        final boolean _tmpRerun;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRerun);
                        _tmpRerun = _tmp_1 != 0;
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpChannelLogoUrl;
                        _tmpChannelLogoUrl = _cursor.getString(_cursorIndexOfChannelLogoUrl);
                        final Broadcast.PlayableType _tmpPlayableType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPlayableType);
                        _tmpPlayableType = PlayableTypeConverter.fromString(_tmp_2);
                        final List<String> _tmpLegalIcons;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfLegalIcons);
                        _tmpLegalIcons = ListStringConverter.restoreList(_tmp_3);
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final String _tmpSynopsis;
                        _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
                        final String _tmpGenre;
                        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        final List<String> _tmpSubGenres;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfSubGenres);
                        _tmpSubGenres = ListStringConverter.restoreList(_tmp_4);
                        final boolean _tmpTip;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfTip);
                        _tmpTip = _tmp_5 != 0;
                        final Float _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                        }
                        final Broadcast _item;
                        _item = new Broadcast(_tmpUuid, _tmpChannelUuid, _tmpTitle, _tmpLive, _tmpRerun, _tmpImageUrl, _tmpChannelLogoUrl, _tmpPlayableType, _tmpGenre, _tmpSubGenres, _tmpTip, _tmpLegalIcons, _tmpSynopsis, _tmpRating, _tmpFrom, _tmpTo, _tmpDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<Broadcast> getBroadcasts(final List<String> channelUuids, final long from, final long to,
            final Broadcast.PlayableType playableType) {
        // Same query as the list variant, with an extra filter on playable_type placed after the
        // time-range clause.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM broadcasts WHERE channel_uuid IN (");
        final int _inputSize = channelUuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND ((`from` >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `from` < ");
        _stringBuilder.append("?");
        _stringBuilder.append(") OR (`from` <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `to` > ");
        _stringBuilder.append("?");
        _stringBuilder.append(")) AND playable_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ORDER BY `from`");
        final String _sql = _stringBuilder.toString();
        // One more placeholder than the plain list variant. With two uuids there are 7 arguments,
        // and the playable type sits last at position 7.
        final int _argCount = _inputSize + 4 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : channelUuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Range values are bound at 1+n to 4+n as from, to, from, from, where n is the number of
        // uuids.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, from);
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, to);
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, from);
        _argIndex = 4 + _inputSize;
        _statement.bindLong(_argIndex, from);
        // The playable type goes through the same converter used when writing. If the converter
        // gives null, it is bound as NULL, and playable_type = NULL matches no row.
        _argIndex = 5 + _inputSize;
        final String _tmp;
        _tmp = PlayableTypeConverter.fromPlayableType(playableType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        // Single-pass read, so false is passed to DBUtil.query here as well.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfChannelUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_uuid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
            final int _cursorIndexOfRerun = CursorUtil.getColumnIndexOrThrow(_cursor, "rerun");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfChannelLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_logo_url");
            final int _cursorIndexOfPlayableType = CursorUtil.getColumnIndexOrThrow(_cursor, "playable_type");
            final int _cursorIndexOfLegalIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_icons");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfSubGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_genres");
            final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            // Row mapping is the same as in the other broadcast reads. The temp names are shifted
            // by one because _tmp already holds the bound playable type.
            final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final String _tmpChannelUuid;
                _tmpChannelUuid = _cursor.getString(_cursorIndexOfChannelUuid);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final long _tmpFrom;
                _tmpFrom = _cursor.getLong(_cursorIndexOfFrom);
                final long _tmpTo;
                _tmpTo = _cursor.getLong(_cursorIndexOfTo);
                final boolean _tmpLive;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLive);
                _tmpLive = _tmp_1 != 0;
                final boolean _tmpRerun;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRerun);
                _tmpRerun = _tmp_2 != 0;
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpChannelLogoUrl;
                _tmpChannelLogoUrl = _cursor.getString(_cursorIndexOfChannelLogoUrl);
                final Broadcast.PlayableType _tmpPlayableType;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfPlayableType);
                _tmpPlayableType = PlayableTypeConverter.fromString(_tmp_3);
                final List<String> _tmpLegalIcons;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfLegalIcons);
                _tmpLegalIcons = ListStringConverter.restoreList(_tmp_4);
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                final String _tmpSynopsis;
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
                final String _tmpGenre;
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                final List<String> _tmpSubGenres;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSubGenres);
                _tmpSubGenres = ListStringConverter.restoreList(_tmp_5);
                final boolean _tmpTip;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfTip);
                _tmpTip = _tmp_6 != 0;
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final Broadcast _item_1;
                _item_1 = new Broadcast(_tmpUuid, _tmpChannelUuid, _tmpTitle, _tmpLive, _tmpRerun, _tmpImageUrl, _tmpChannelLogoUrl, _tmpPlayableType, _tmpGenre, _tmpSubGenres, _tmpTip, _tmpLegalIcons, _tmpSynopsis, _tmpRating, _tmpFrom, _tmpTo, _tmpDuration);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getLastSyncFor(final long date) {
        // Reads one column, so the value is always at cursor index 0.
        final String _sql = "SELECT last_sync FROM synchronizations WHERE date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            // Only the first row is used. If there is no row, or its last_sync is NULL, the method
            // returns null. Any further rows for the same date are ignored.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills each list in the map with the Link rows whose channel_uuid equals that list's key. The
     * lists are filled in place, so callers keep using the same list objects they put in.
     */
    private void __fetchRelationshiplinksAsnetPellatixWatchmenEpgEntityLink(
            final ArrayMap<String, ArrayList<Link>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys, no query is run and the map is left unchanged.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of 999 keys to stay within SQLite's bound-variable limit
        if (_map.size() > 999) {
            // The chunk map holds references to the caller's lists, so a recursive call fills the
            // original lists too. With 2500 keys, the calls cover 999, 999 and then 502 keys.
            ArrayMap<String, ArrayList<Link>> _tmpInnerMap = new ArrayMap<String, ArrayList<Link>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a chunk reaches 999 keys, it is queried and then a new map is started, so a
                // later chunk never re-queries earlier keys.
                if (_tmpIndex == 999) {
                    __fetchRelationshiplinksAsnetPellatixWatchmenEpgEntityLink(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Link>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk, if one is left after the loop.
            if (_tmpIndex > 0) {
                __fetchRelationshiplinksAsnetPellatixWatchmenEpgEntityLink(_tmpInnerMap);
            }
            // All the work was done by the chunked calls, so the query code below must not run for
            // the full map.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects only the four columns that Link is built from, with one IN placeholder per key
        // in this batch.
        _stringBuilder.append("SELECT `channel_uuid`,`url`,`title`,`image_url` FROM `links` WHERE `channel_uuid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order, starting at position 1, and a null key is bound as
        // NULL.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If channel_uuid is missing from the cursor, rows cannot be matched to a list, so the
            // method returns without adding anything.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channel_uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each Link column is looked up without throwing. A missing column gives -1, and the
            // matching field is then set to null.
            final int _cursorIndexOfChannelUuid = CursorUtil.getColumnIndex(_cursor, "channel_uuid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
            while (_cursor.moveToNext()) {
                // Each link row is matched to its list by channel_uuid. A row whose key has no
                // list in the map is skipped.
                final ArrayList<Link> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final Link _item_1;
                    final String _tmpChannelUuid;
                    if (_cursorIndexOfChannelUuid == -1) {
                        _tmpChannelUuid = null;
                    } else {
                        _tmpChannelUuid = _cursor.getString(_cursorIndexOfChannelUuid);
                    }
                    final String _tmpUrl;
                    if (_cursorIndexOfUrl == -1) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpTitle;
                    if (_cursorIndexOfTitle == -1) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpImageUrl;
                    if (_cursorIndexOfImageUrl == -1) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    // One Link is appended per matching row, in cursor order. A channel with no
                    // link rows keeps the empty list made during the first pass.
                    _item_1 = new Link(_tmpChannelUuid, _tmpUrl, _tmpTitle, _tmpImageUrl);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed even when reading throws, including after the early return
            // above.
            _cursor.close();
        }
    }
}
