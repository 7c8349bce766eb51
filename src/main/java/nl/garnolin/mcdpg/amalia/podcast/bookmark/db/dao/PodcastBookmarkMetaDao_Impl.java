/*
 * Stores and reads cached podcast bookmark metadata in the PodcastBookmarkCached table through one
 * RoomDatabase. upsert passes an entity to an upsertion adapter that pairs an INSERT with an
 * UPDATE keyed on mcId, and runs it inside an explicit transaction on a coroutine. getWithId runs
 * a one-row SELECT by mcId and maps the columns into a new PodcastBookmarkMetaEntity, or yields
 * null when no row matches. Both methods take a Continuation and return whatever
 * CoroutinesRoom.execute returns. The INSERT and UPDATE bind indexes follow one twelve-column
 * order, and the cursor mapping passes the same twelve values to the entity constructor in that
 * order.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity;

/**
 * Implements PodcastBookmarkMetaDao on one RoomDatabase; both fields are final and set once, so
 * the two methods share only the database and the upsertion adapter.
 */
@SuppressWarnings("unchecked")
public final class PodcastBookmarkMetaDao_Impl implements PodcastBookmarkMetaDao {
  public final RoomDatabase __db;

  public final EntityUpsertionAdapter<PodcastBookmarkMetaEntity> __upsertionAdapterOfPodcastBookmarkMetaEntity;

  public PodcastBookmarkMetaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room's upsertion adapter tries the INSERT first and, when it fails on a unique-constraint
    // conflict, falls back to the UPDATE, so an entity whose mcId already exists overwrites that
    // row instead of raising an error.
    this.__upsertionAdapterOfPodcastBookmarkMetaEntity = new EntityUpsertionAdapter<PodcastBookmarkMetaEntity>(new EntityInsertionAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder positions 1 to 12 must match the bind indexes below; moving a column in one
        // place but not the other writes values into the wrong columns.
        return "INSERT INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`publicationTimestamp`,`seriesName`,`episodeType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PodcastBookmarkMetaEntity entity) {
        // bindString is only ever given non-null values; each absent String field is bound as SQL
        // NULL instead.
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getContentAccessCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContentAccessCategory());
        }
        // The four numeric fields are bound with no null branch; episode and season are written
        // with bindLong but read back with getInt in getWithId.
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getEpisode());
        statement.bindLong(8, entity.getSeason());
        statement.bindLong(9, entity.getPublicationTimestamp());
        if (entity.getSeriesName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSeriesName());
        }
        if (entity.getEpisodeType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEpisodeType());
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The thirteenth placeholder is the WHERE key, so this rewrites all twelve columns, mcId
        // included, of the row whose mcId equals the entity's own.
        return "UPDATE `PodcastBookmarkCached` SET `mcId` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`contentAccessCategory` = ?,`duration` = ?,`episode` = ?,`season` = ?,`publicationTimestamp` = ?,`seriesName` = ?,`episodeType` = ?,`type` = ? WHERE `mcId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PodcastBookmarkMetaEntity entity) {
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getContentAccessCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContentAccessCategory());
        }
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getEpisode());
        statement.bindLong(8, entity.getSeason());
        statement.bindLong(9, entity.getPublicationTimestamp());
        if (entity.getSeriesName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSeriesName());
        }
        if (entity.getEpisodeType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEpisodeType());
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        // Binds mcId a second time for the WHERE clause; when it is null the comparison mcId =
        // NULL is never true in SQL, so the update touches no row.
        if (entity.getMcId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMcId());
        }
      }
    });
  }

  /**
   * Runs the write on a coroutine through CoroutinesRoom.execute with the transaction flag set,
   * and also opens an explicit transaction around the adapter call; the Continuation receives Unit
   * once the write commits.
   */
  @Override
  public Object upsert(final PodcastBookmarkMetaEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkMetaEntity.upsert(item);
          // Marking success before endTransaction is what lets the write commit; if upsert throws,
          // this line is skipped and endTransaction in the finally block rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWithId(final String mcId,
      final Continuation<? super PodcastBookmarkMetaEntity> $completion) {
    final String _sql = "\n"
            + "            SELECT * FROM PodcastBookmarkCached\n"
            + "            WHERE mcId = ?\n"
            + "            LIMIT 1\n"
            + "        ";
    // Takes a pooled query object sized for one bind argument; it has to be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mcId is bound as NULL, and because mcId = NULL never matches in SQL, the call then
    // yields null.
    if (mcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mcId);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the query work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkMetaEntity>() {
      @Override
      @Nullable
      public PodcastBookmarkMetaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfContentAccessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAccessCategory");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfPublicationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationTimestamp");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _cursorIndexOfEpisodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final PodcastBookmarkMetaEntity _result;
          // moveToFirst returns false on an empty result, which yields a null entity rather than
          // an exception, for example for an mcId that was never upserted.
          if (_cursor.moveToFirst()) {
            final String _tmpMcId;
            if (_cursor.isNull(_cursorIndexOfMcId)) {
              _tmpMcId = null;
            } else {
              _tmpMcId = _cursor.getString(_cursorIndexOfMcId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpContentAccessCategory;
            if (_cursor.isNull(_cursorIndexOfContentAccessCategory)) {
              _tmpContentAccessCategory = null;
            } else {
              _tmpContentAccessCategory = _cursor.getString(_cursorIndexOfContentAccessCategory);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            final long _tmpPublicationTimestamp;
            _tmpPublicationTimestamp = _cursor.getLong(_cursorIndexOfPublicationTimestamp);
            final String _tmpSeriesName;
            if (_cursor.isNull(_cursorIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
            }
            final String _tmpEpisodeType;
            if (_cursor.isNull(_cursorIndexOfEpisodeType)) {
              _tmpEpisodeType = null;
            } else {
              _tmpEpisodeType = _cursor.getString(_cursorIndexOfEpisodeType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // Values are passed to the constructor by position, so this argument order must follow
            // the entity's parameter order.
            _result = new PodcastBookmarkMetaEntity(_tmpMcId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpContentAccessCategory,_tmpDuration,_tmpEpisode,_tmpSeason,_tmpPublicationTimestamp,_tmpSeriesName,_tmpEpisodeType,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns the pooled statement
          // even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list: every column is a String or a number that the bind and read code
   * handles directly, with no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
