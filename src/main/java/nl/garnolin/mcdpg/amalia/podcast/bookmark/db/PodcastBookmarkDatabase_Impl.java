/*
 * Builds the Room open helper for the two-table bookmark schema and hands out the two DAOs.
 * createOpenHelper wraps a delegate that creates, drops, opens and checks the tables, and Room
 * calls it when the SQLite file is opened. onOpen turns on foreign keys, so deleting a bookmark
 * also deletes its cached row. The invalidation tracker watches both table names, so observers of
 * either table are told of writes. coreDao and metaDao each build their DAO lazily, once, and
 * share this database with it.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao_Impl;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao_Impl;

/**
 * Room implementation of the bookmark database at schema version 2. It holds the
 * PodcastBookmarkCore table and the PodcastBookmarkCached table, whose rows hang off a bookmark.
 */
public final class PodcastBookmarkDatabase_Impl extends PodcastBookmarkDatabase {
    /**
     * Cached DAO, null until coreDao first runs; it is volatile so the unlocked check in coreDao
     * sees a fully built object published by another thread.
     */
    public volatile PodcastBookmarkCoreDao _podcastBookmarkCoreDao;
    /**
     * Same lazy cache as the field above, filled by metaDao.
     */
    public volatile PodcastBookmarkMetaDao _podcastBookmarkMetaDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2 is the schema version Room compares with the one stored in the file, and a
        // difference sends it through migrations before validation. The two hash strings at the
        // end are the identity hash Room checks against room_master_table and a legacy hash.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Parent table with one row per bookmarked mcId and the time it was added; the
                // mcId primary key makes a second insert of the same id fail, which the DAO's
                // upsert turns into an update.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCore` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))");
                // Each cached row must have a PodcastBookmarkCore row with the same mcId, so a
                // cached row cannot be inserted before its bookmark. Deleting a bookmark removes its
                // cached row, but only while foreign keys are enabled in onOpen.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `seriesName` TEXT, `episodeType` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`), FOREIGN KEY(`mcId`) REFERENCES `PodcastBookmarkCore`(`mcId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Room's bookkeeping table; its single row with id 42 stores the identity hash, so
                // a later open can tell whether the file's schema matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d4dbf3608f093403c1c1877fa0f2c83')");
            }

            // Runs when Room discards the old schema instead of migrating it; after both drops,
            // each registered callback gets onDestructiveMigration with the same connection.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `PodcastBookmarkCore`");
                _db.execSQL("DROP TABLE IF EXISTS `PodcastBookmarkCached`");
                // The null check covers the case where no callback list exists, and the same guard
                // appears before every loop over mCallbacks.
                if (PodcastBookmarkDatabase_Impl.this.mCallbacks != null) {
                    int _size = PodcastBookmarkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) PodcastBookmarkDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a fresh file and only forwards the event to the
            // registered callbacks.
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PodcastBookmarkDatabase_Impl.this.mCallbacks != null) {
                    int _size = PodcastBookmarkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) PodcastBookmarkDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first, so the tracker setup and the callbacks that follow work on the
                // open connection.
                PodcastBookmarkDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign-key enforcement off on each new connection, so without
                // this the ON DELETE CASCADE on PodcastBookmarkCached would not fire and cached
                // rows could outlive their bookmark.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the tracker built by createInvalidationTracker on this open connection.
                PodcastBookmarkDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (PodcastBookmarkDatabase_Impl.this.mCallbacks != null) {
                    int _size = PodcastBookmarkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) PodcastBookmarkDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Removes full-text-search sync triggers before any migration runs; no FTS table is
            // declared in this schema.
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares what Room expects of each table with what TableInfo.read finds in the file,
            // and stops at the first table that differs; a false result makes Room fail the open
            // and report the message. The Column arguments are name, SQL type, not-null flag,
            // primary-key position (1 for mcId, 0 elsewhere), default value (none) and how the
            // column was created.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsPodcastBookmark = new HashMap<>(2);
                _columnsPodcastBookmark.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, 1));
                _columnsPodcastBookmark.put("timestampAdded", new TableInfo.Column("timestampAdded", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPodcastBookmark = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPodcastBookmark = new HashSet<>(0);
                TableInfo _infoPodcastBookmark = new TableInfo("PodcastBookmarkCore", _columnsPodcastBookmark, _foreignKeysPodcastBookmark, _indicesPodcastBookmark);
                TableInfo _existingPodcastBookmark = TableInfo.read(_db, "PodcastBookmarkCore");
                // TableInfo equality covers columns, foreign keys and indices, so an added column,
                // a changed nullability or a dropped key fails here.
                if (!_infoPodcastBookmark.equals(_existingPodcastBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCore(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity).\n Expected:\n" + _infoPodcastBookmark + "\n Found:\n" + _existingPodcastBookmark);
                }
                HashMap<String, TableInfo.Column> _columnsPodcastBookmarkCached = new HashMap<>(12);
                _columnsPodcastBookmarkCached.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, 1));
                _columnsPodcastBookmarkCached.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("contentAccessCategory", new TableInfo.Column("contentAccessCategory", "TEXT", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("publicationTimestamp", new TableInfo.Column("publicationTimestamp", "INTEGER", true, 0, null, 1));
                // seriesName is the only nullable column in either table, which matches the DDL
                // that leaves NOT NULL off it.
                _columnsPodcastBookmarkCached.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, 1));
                _columnsPodcastBookmarkCached.put("episodeType", new TableInfo.Column("episodeType", "TEXT", true, 0, null, 1));
                _columnsPodcastBookmarkCached.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPodcastBookmarkCached = new HashSet<>(1);
                // Must mirror the DDL: on delete CASCADE, on update NO ACTION, mcId to
                // PodcastBookmarkCore.mcId.
                _foreignKeysPodcastBookmarkCached.add(new TableInfo.ForeignKey("PodcastBookmarkCore", "CASCADE", "NO ACTION", Arrays.asList("mcId"), Arrays.asList("mcId")));
                HashSet<TableInfo.Index> _indicesPodcastBookmarkCached = new HashSet<>(0);
                TableInfo _infoPodcastBookmarkCached = new TableInfo("PodcastBookmarkCached", _columnsPodcastBookmarkCached, _foreignKeysPodcastBookmarkCached, _indicesPodcastBookmarkCached);
                TableInfo _existingPodcastBookmarkCached = TableInfo.read(_db, "PodcastBookmarkCached");
                if (!_infoPodcastBookmarkCached.equals(_existingPodcastBookmarkCached)) {
                    return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCached(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity).\n Expected:\n" + _infoPodcastBookmarkCached + "\n Found:\n" + _existingPodcastBookmarkCached);
                }
                // Both tables matched, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7d4dbf3608f093403c1c1877fa0f2c83", "8d337a8ac794b0a2be9d338982190b64");
        // The RoomOpenHelper is the SQLite open callback, so the create, open and validate steps
        // above run when the file named in the configuration is opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views to link to the two watched
        // tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "PodcastBookmarkCore", "PodcastBookmarkCached");
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes its implementation needs, so Room
        // can check that they were supplied; the core DAO's list is empty.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(PodcastBookmarkCoreDao.class, PodcastBookmarkCoreDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PodcastBookmarkMetaDao.class, PodcastBookmarkMetaDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, and getAutoMigrations below supplies an empty list.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
    public PodcastBookmarkCoreDao coreDao() {
        PodcastBookmarkCoreDao podcastBookmarkCoreDao;
        // Double-checked lazy creation: once the field is set, the unlocked read returns quickly,
        // and the re-check under the lock stops two threads from each creating a DAO.
        if (this._podcastBookmarkCoreDao != null) {
            return this._podcastBookmarkCoreDao;
        }
        synchronized (this) {
            if (this._podcastBookmarkCoreDao == null) {
                this._podcastBookmarkCoreDao = new PodcastBookmarkCoreDao_Impl(this);
            }
            // Read inside the lock, so the returned value is the stored one whichever thread
            // created it.
            podcastBookmarkCoreDao = this._podcastBookmarkCoreDao;
        }
        return podcastBookmarkCoreDao;
    }

    @Override // nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
    public PodcastBookmarkMetaDao metaDao() {
        PodcastBookmarkMetaDao podcastBookmarkMetaDao;
        // Same double-checked creation as coreDao, for the meta DAO.
        if (this._podcastBookmarkMetaDao != null) {
            return this._podcastBookmarkMetaDao;
        }
        synchronized (this) {
            if (this._podcastBookmarkMetaDao == null) {
                this._podcastBookmarkMetaDao = new PodcastBookmarkMetaDao_Impl(this);
            }
            podcastBookmarkMetaDao = this._podcastBookmarkMetaDao;
        }
        return podcastBookmarkMetaDao;
    }
}
