/*
 * Reads and writes bookmark rows in PodcastBookmarkCore for Kotlin coroutine callers, each method
 * handing a Callable to CoroutinesRoom.execute and getting its result back through the
 * Continuation. The two writes run inside an explicit transaction, and the two reads run outside
 * one with a cancellation signal. The delete statement and the upsert adapter are built once in
 * the constructor and reused on every call. getAll joins each bookmark with its cached metadata
 * row, while getWithId reads only the bookmark row.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreWithMetaEntity;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity;

/**
 * Room DAO for the PodcastBookmarkCore table. Every method suspends and runs its SQL through
 * CoroutinesRoom on the database executor.
 */
public final class PodcastBookmarkCoreDao_Impl implements PodcastBookmarkCoreDao {

    /**
     * The database that every statement, transaction and query here runs against; it is also
     * passed to the adapters so they compile their statements on it.
     */
    public final RoomDatabase __db;

    /**
     * One compiled DELETE reused across calls; each acquire must be paired with a release so the
     * next call can take the statement again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Insert-then-update pair: an insert that hits the mcId primary-key conflict is retried as the
     * update built below.
     */
    public final EntityUpsertionAdapter<PodcastBookmarkCoreEntity> __upsertionAdapterOfPodcastBookmarkCoreEntity;

    public PodcastBookmarkCoreDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "\n            DELETE FROM PodcastBookmarkCore\n            WHERE mcId = ?\n        ";
            }
        };
        this.__upsertionAdapterOfPodcastBookmarkCoreEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<PodcastBookmarkCoreEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT INTO `PodcastBookmarkCore` (`mcId`,`timestampAdded`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PodcastBookmarkCoreEntity entity) {
                // Binds mcId at 1 and timestampAdded at 2 to match the column list; a null mcId
                // reaches the NOT NULL column and the insert fails.
                if (entity.getMcId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMcId());
                }
                statement.bindLong(2, entity.getTimestampAdded());
            }
        }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkCoreEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // mcId is both set and matched, so the update only rewrites timestampAdded of the
                // existing row; for example, upserting ("a", 200) over ("a", 100) leaves the
                // single row ("a", 200).
                return "UPDATE `PodcastBookmarkCore` SET `mcId` = ?,`timestampAdded` = ? WHERE `mcId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PodcastBookmarkCoreEntity entity) {
                if (entity.getMcId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMcId());
                }
                statement.bindLong(2, entity.getTimestampAdded());
                // Binding 3 is the WHERE key and reuses the same mcId as binding 1.
                if (entity.getMcId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMcId());
                }
            }
        });
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
    public Object delete(final String mcId, Continuation<? super Unit> continuation) {
        // The true flag runs the work on Room's transaction executor, which the explicit
        // transaction below needs.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement _stmt = PodcastBookmarkCoreDao_Impl.this.__preparedStmtOfDelete.acquire();
                // Binding happens inside the call because the statement is shared, and only this
                // caller holds it between acquire and release.
                if (mcId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, mcId);
                }
                PodcastBookmarkCoreDao_Impl.this.__db.beginTransaction();
                try {
                    // Deletes at most one row since mcId is the primary key, and an unknown mcId
                    // changes nothing without error; the cascade removes the cached row with the
                    // same mcId.
                    _stmt.executeUpdateDelete();
                    PodcastBookmarkCoreDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran, so an exception
                    // rolls the delete back; the statement is released either way so later deletes
                    // can reuse it.
                    PodcastBookmarkCoreDao_Impl.this.__db.endTransaction();
                    PodcastBookmarkCoreDao_Impl.this.__preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
    public Object upsert(final PodcastBookmarkCoreEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The upsert's insert and its possible update share this transaction, so the row
                // is written once or not at all.
                PodcastBookmarkCoreDao_Impl.this.__db.beginTransaction();
                try {
                    PodcastBookmarkCoreDao_Impl.this.__upsertionAdapterOfPodcastBookmarkCoreEntity.upsert(item);
                    PodcastBookmarkCoreDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PodcastBookmarkCoreDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
    public Object getAll(Continuation<? super List<PodcastBookmarkCoreWithMetaEntity>> continuation) {
        // Newest bookmark first, each with the cached row of its mcId (USING keeps one mcId
        // column); a bookmark with no cached row is left out. An empty table gives an empty list.
        String _sql = "\n            SELECT * FROM PodcastBookmarkCore INNER JOIN PodcastBookmarkCached USING (mcId)\n            ORDER BY timestampAdded DESC\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a plain read outside a transaction; the cancellation signal lets the query
        // stop if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PodcastBookmarkCoreWithMetaEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<PodcastBookmarkCoreWithMetaEntity> call() {
                Cursor _cursor = DBUtil.query(PodcastBookmarkCoreDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, and a name
                    // missing from the result throws instead of reading a wrong column.
                    int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
                    int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfContentAccessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAccessCategory");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                    int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    int _cursorIndexOfPublicationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationTimestamp");
                    int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
                    int _cursorIndexOfEpisodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized to the row count so the list does not need to grow while it fills.
                    List<PodcastBookmarkCoreWithMetaEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The single mcId column from USING feeds both the core entity and the
                        // meta entity.
                        String _tmpMcId = _cursor.isNull(_cursorIndexOfMcId) ? null : _cursor.getString(_cursorIndexOfMcId);
                        long _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        String _tmpContentAccessCategory = _cursor.isNull(_cursorIndexOfContentAccessCategory) ? null : _cursor.getString(_cursorIndexOfContentAccessCategory);
                        // Text columns come back as null only when they hold SQL NULL, and under
                        // the schema only seriesName can.
                        String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                        String _tmpEpisodeType = _cursor.isNull(_cursorIndexOfEpisodeType) ? null : _cursor.getString(_cursorIndexOfEpisodeType);
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        // duration and publicationTimestamp are read as long, episode and season
                        // as int.
                        PodcastBookmarkMetaEntity _tmpMeta = new PodcastBookmarkMetaEntity(_tmpMcId, _tmpTitle, _tmpDescription, _tmpImageUrl, _tmpContentAccessCategory, _cursor.getLong(_cursorIndexOfDuration), _cursor.getInt(_cursorIndexOfEpisode), _cursor.getInt(_cursorIndexOfSeason), _cursor.getLong(_cursorIndexOfPublicationTimestamp), _tmpSeriesName, _tmpEpisodeType, _tmpType);
                        _result.add(new PodcastBookmarkCoreWithMetaEntity(new PodcastBookmarkCoreEntity(_tmpMcId, _tmpTimestampAdded), _tmpMeta));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query object goes back to Room's pool even when
                    // mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
    public Object getWithId(final String mcId, Continuation<? super PodcastBookmarkCoreEntity> continuation) {
        // LIMIT 1 caps the read at one row, which the mcId primary key allows at most anyway.
        String _sql = "\n            SELECT * FROM PodcastBookmarkCore\n            WHERE mcId = ?\n            LIMIT 1\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bound before execute on the calling thread, since the Callable captures the already
        // bound query object.
        if (mcId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mcId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<PodcastBookmarkCoreEntity>() {
            @Override // java.util.concurrent.Callable
            public PodcastBookmarkCoreEntity call() {
                // Stays null when no row matches, so the caller gets null for an unknown mcId.
                PodcastBookmarkCoreEntity _result = null;
                Cursor _cursor = DBUtil.query(PodcastBookmarkCoreDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
                    int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
                    if (_cursor.moveToFirst()) {
                        String _tmpMcId = _cursor.isNull(_cursorIndexOfMcId) ? null : _cursor.getString(_cursorIndexOfMcId);
                        long _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
                        _result = new PodcastBookmarkCoreEntity(_tmpMcId, _tmpTimestampAdded);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists the type converters this DAO needs: none, since it maps only strings and numbers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
