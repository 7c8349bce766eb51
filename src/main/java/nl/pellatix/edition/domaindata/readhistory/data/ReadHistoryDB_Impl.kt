/*
 * Backs ReadHistoryDB with the concrete schema for the readHistory table. Room calls
 * createOpenDelegate when the database file is opened. On a fresh file the delegate creates the
 * tables; otherwise it checks the existing table against the expected column layout, and it starts
 * invalidation tracking once the database is open. The DAO is built lazily on first access and
 * shares this database object.
 */
package nl.pellatix.edition.domaindata.readhistory.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "REDUNDANT_NULLABLE", "DEPRECATION")
internal class ReadHistoryDB_Impl : ReadHistoryDB() {
    /**
     * Created once, on the first readHistoryDao call; later calls return the same instance.
     */
    private val _readHistoryDao: Lazy<ReadHistoryDao> = lazy {
        ReadHistoryDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 matches the @Database version, and the first hash is the one written into
        // room_master_table below, so the two must stay equal.
        val _openDelegate = object : RoomOpenDelegate(1, "cfc54cbe6013bd285c8e24354a54c66b", "581e88024c4446d0320ab340e59d29fe") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Column nullability here must match the checks in onValidateSchema: only
                // image_url and published_at allow NULL, and key is the primary key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `readHistory` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `history_type` TEXT NOT NULL, `published_at` TEXT, `read_count` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room stores the schema identity under the fixed row id 42; INSERT OR REPLACE
                // keeps that a single row when creation runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfc54cbe6013bd285c8e24354a54c66b')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `readHistory`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Registers the readHistory table with the invalidation tracker so that observers
            // learn of writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes full-text-search sync triggers before a migration runs.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected table description and reads the actual one from the connection;
            // if any column, foreign key or index differs, it fails with an Expected/Found
            // message.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsReadHistory = mutableMapOf<String, TableInfo.Column>()
                // Primary key position 1 marks key as the only primary-key column; 0 means a
                // column is not part of the key.
                _columnsReadHistory.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("history_type", TableInfo.Column("history_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("published_at", TableInfo.Column("published_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("read_count", TableInfo.Column("read_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsReadHistory.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysReadHistory = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesReadHistory = mutableSetOf<TableInfo.Index>()
                val _infoReadHistory = TableInfo("readHistory", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory)
                val _existingReadHistory = TableInfo.read(connection, "readHistory")
                if (!_infoReadHistory.equals(_existingReadHistory)) {
                    return RoomOpenDelegate.ValidationResult(false, "readHistory(nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo).\n" +
                            " Expected:\n" + _infoReadHistory + "\n" +
                            " Found:\n" + _existingReadHistory)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // Only readHistory is tracked; there are no shadow or view tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "readHistory")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO needs no type converters, so this maps it to an empty list.
        _typeConvertersMap.put(ReadHistoryDao::class, ReadHistoryDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations exist, so both this set and the list below are empty.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    override fun readHistoryDao(): ReadHistoryDao = _readHistoryDao.value
}
