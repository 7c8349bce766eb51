package nl.pellatix.edition.local.publications.data.source

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.Lazy
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class LocalPublicationsDB_Impl : LocalPublicationsDB() {
  private val _localPublicationsDao: Lazy<LocalPublicationsDao> = lazy {
    LocalPublicationsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "ed28b0067102f494e58db8bbb9564838", "6e90f5c9cd55516c2e227867e90c607d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_publications_database` (`date` TEXT NOT NULL, `classicPaperId` TEXT NOT NULL, `digitalPaperId` TEXT NOT NULL, `storedDate` INTEGER NOT NULL, PRIMARY KEY(`classicPaperId`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_publications_database_classicPaperId` ON `local_publications_database` (`classicPaperId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed28b0067102f494e58db8bbb9564838')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `local_publications_database`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        DBUtil.dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsLocalPublicationsDatabase: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalPublicationsDatabase.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPublicationsDatabase.put("classicPaperId", TableInfo.Column("classicPaperId",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPublicationsDatabase.put("digitalPaperId", TableInfo.Column("digitalPaperId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPublicationsDatabase.put("storedDate", TableInfo.Column("storedDate",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalPublicationsDatabase: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalPublicationsDatabase: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLocalPublicationsDatabase.add(TableInfo.Index("index_local_publications_database_classicPaperId",
            true, listOf("classicPaperId"), listOf("ASC")))
        val _infoLocalPublicationsDatabase: TableInfo = TableInfo("local_publications_database",
            _columnsLocalPublicationsDatabase, _foreignKeysLocalPublicationsDatabase,
            _indicesLocalPublicationsDatabase)
        val _existingLocalPublicationsDatabase: TableInfo =
            read(connection, "local_publications_database")
        if (!_infoLocalPublicationsDatabase.equals(_existingLocalPublicationsDatabase)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_publications_database(nl.pellatix.edition.local.publications.data.model.LocalPublicationEntity).
              | Expected:
              |""".trimMargin() + _infoLocalPublicationsDatabase + """
              |
              | Found:
              |""".trimMargin() + _existingLocalPublicationsDatabase)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_publications_database")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LocalPublicationsDao::class,
        LocalPublicationsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrationList: MutableList<Migration> = mutableListOf()
    return _autoMigrationList
  }

  public override fun localPublicationsDao(): LocalPublicationsDao = _localPublicationsDao.value
}
