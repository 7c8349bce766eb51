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

/**
 * Room DAO for the PodcastBookmarkCore table. Every method suspends and runs its SQL through
 * CoroutinesRoom on the database executor.
 */
public final class PodcastBookmarkCoreDao_Impl implements PodcastBookmarkCoreDao {

    public final RoomDatabase __db;

    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final EntityUpsertionAdapter<PodcastBookmarkCoreEntity> __upsertionAdapterOfPodcastBookmarkCoreEntity;

    public PodcastBookmarkCoreDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // One compiled DELETE is shared across calls. Each acquire() must be paired with
        // release().
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "\n            DELETE FROM PodcastBookmarkCore\n            WHERE mcId = ?\n        ";
            }
        };
        // Upsert first tries the INSERT. If that hits the primary-key conflict on mcId, it runs
        // the UPDATE instead, so one bookmark never yields two rows.
        this.__upsertionAdapterOfPodcastBookmarkCoreEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<PodcastBookmarkCoreEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT INTO `PodcastBookmarkCore` (`mcId`,`timestampAdded`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PodcastBookmarkCoreEntity entity) {
                // A null mcId binds NULL, which the NOT NULL column rejects with a constraint
                // error.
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
                // The third parameter is the WHERE mcId, bound to the same value as the SET. The
                // row keeps its key and only timestampAdded changes.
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
        // The flag true runs the delete inside a transaction. Removing a bookmark also removes its
        // PodcastBookmarkCached row through the cascade.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement _stmt = PodcastBookmarkCoreDao_Impl.this.__preparedStmtOfDelete.acquire();
                // Binding NULL makes "mcId = ?" match nothing, so a null id deletes no rows.
                if (mcId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, mcId);
                }
                PodcastBookmarkCoreDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    PodcastBookmarkCoreDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement goes back. release runs even when
                    // the delete throws, so the shared statement is never held.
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
                // Keeps the insert attempt and any update fallback in one transaction.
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
    public Object getAll(Continuation<? super List<PodcastBookmarkCoreEntity>> continuation) {
        // No ORDER BY, so rows come back in no guaranteed order. An empty table gives an empty
        // list.
        String _sql = "\n            SELECT * FROM PodcastBookmarkCore\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancelling the calling coroutine interrupt the running query.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PodcastBookmarkCoreEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<PodcastBookmarkCoreEntity> call() {
                Cursor _cursor = DBUtil.query(PodcastBookmarkCoreDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
                    int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
                    // The cursor count is used only as initial capacity.
                    List<PodcastBookmarkCoreEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpMcId = _cursor.isNull(_cursorIndexOfMcId) ? null : _cursor.getString(_cursorIndexOfMcId);
                        long _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
                        _result.add(new PodcastBookmarkCoreEntity(_tmpMcId, _tmpTimestampAdded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Returns the pooled query object. It must not be used after this.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
    public Object getWithId(final String mcId, Continuation<? super PodcastBookmarkCoreEntity> continuation) {
        // mcId is the primary key, so at most one row can match. LIMIT 1 only makes that explicit.
        String _sql = "\n            SELECT * FROM PodcastBookmarkCore\n            WHERE mcId = ?\n            LIMIT 1\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (mcId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mcId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<PodcastBookmarkCoreEntity>() {
            @Override // java.util.concurrent.Callable
            public PodcastBookmarkCoreEntity call() {
                // Stays null when no bookmark has this id.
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
     * This DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
