/*
 * Stores and reads publication records in one SQLite table through Room, turning rows into
 * LocalPublicationEntity values and back. Every method runs its SQL inside performSuspending on
 * the shared database: reads pass read-only true with no transaction, and writes pass read-only
 * false inside a transaction. Each query method prepares a statement, binds its arguments, steps
 * it and closes it in a finally block. Inserts go through one adapter built once in init and
 * reused for every call.
 */
package nl.pellatix.edition.local.publications.data.source

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import nl.pellatix.edition.local.publications.data.model.LocalPublicationEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LocalPublicationsDao_Impl(
  __db: RoomDatabase,
) : LocalPublicationsDao {
  /**
   * Database held for the object's whole life; every method opens its connection through it.
   */
  private val __db: RoomDatabase

  /**
   * Insert helper built once in init, so the insert SQL text is fixed and is not rebuilt on each
   * call.
   */
  private val __insertAdapterOfLocalPublicationEntity: EntityInsertAdapter<LocalPublicationEntity>

  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row whose key clashes with an existing row overwrite that row
    // instead of failing.
    this.__insertAdapterOfLocalPublicationEntity = object : EntityInsertAdapter<LocalPublicationEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_publications_database` (`date`,`classicPaperId`,`digitalPaperId`,`storedDate`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalPublicationEntity) {
        // Bind indexes are 1-based and must follow the column order in createQuery; the entity's
        // classicPaperPublicationDate field fills the column named date.
        statement.bindText(1, entity.classicPaperPublicationDate)
        statement.bindText(2, entity.classicPaperId)
        statement.bindText(3, entity.digitalPaperId)
        statement.bindLong(4, entity.storedDate)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so a failing insert leaves the table unchanged.
   */
  public override suspend fun addLocalPublication(entity: LocalPublicationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalPublicationEntity.insert(_connection, entity)
  }

  public override suspend fun getLocalPublications(): List<LocalPublicationEntity> {
    // The date column is bound as text on insert, so DESC orders by comparing text values, not
    // parsed dates.
    val _sql: String = "SELECT * FROM local_publications_database ORDER BY date DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before any row is read; a missing column
        // throws here rather than mid-loop.
        val _columnIndexOfClassicPaperPublicationDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfClassicPaperId: Int = getColumnIndexOrThrow(_stmt, "classicPaperId")
        val _columnIndexOfDigitalPaperId: Int = getColumnIndexOrThrow(_stmt, "digitalPaperId")
        val _columnIndexOfStoredDate: Int = getColumnIndexOrThrow(_stmt, "storedDate")
        val _result: MutableList<LocalPublicationEntity> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _item: LocalPublicationEntity
          val _tmpClassicPaperPublicationDate: String
          _tmpClassicPaperPublicationDate = _stmt.getText(_columnIndexOfClassicPaperPublicationDate)
          val _tmpClassicPaperId: String
          _tmpClassicPaperId = _stmt.getText(_columnIndexOfClassicPaperId)
          val _tmpDigitalPaperId: String
          _tmpDigitalPaperId = _stmt.getText(_columnIndexOfDigitalPaperId)
          val _tmpStoredDate: Long
          _tmpStoredDate = _stmt.getLong(_columnIndexOfStoredDate)
          // Maps the date column back onto classicPaperPublicationDate, mirroring the binding in
          // the insert adapter.
          _item = LocalPublicationEntity(classicPaperPublicationDate = _tmpClassicPaperPublicationDate, classicPaperId = _tmpClassicPaperId, digitalPaperId = _tmpDigitalPaperId, storedDate = _tmpStoredDate)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when reading a column throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getLocalPublicationById(classicPaperId: String): LocalPublicationEntity? {
    val _sql: String = "SELECT * FROM local_publications_database WHERE classicPaperId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder takes index 1; the id is compared as text.
        _stmt.bindText(_argIndex, classicPaperId)
        val _columnIndexOfClassicPaperPublicationDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfClassicPaperId: Int = getColumnIndexOrThrow(_stmt, "classicPaperId")
        val _columnIndexOfDigitalPaperId: Int = getColumnIndexOrThrow(_stmt, "digitalPaperId")
        val _columnIndexOfStoredDate: Int = getColumnIndexOrThrow(_stmt, "storedDate")
        val _result: LocalPublicationEntity?
        if (_stmt.step()) {
          val _tmpClassicPaperPublicationDate: String
          _tmpClassicPaperPublicationDate = _stmt.getText(_columnIndexOfClassicPaperPublicationDate)
          val _tmpClassicPaperId: String
          _tmpClassicPaperId = _stmt.getText(_columnIndexOfClassicPaperId)
          val _tmpDigitalPaperId: String
          _tmpDigitalPaperId = _stmt.getText(_columnIndexOfDigitalPaperId)
          val _tmpStoredDate: Long
          _tmpStoredDate = _stmt.getLong(_columnIndexOfStoredDate)
          _result = LocalPublicationEntity(classicPaperPublicationDate = _tmpClassicPaperPublicationDate, classicPaperId = _tmpClassicPaperId, digitalPaperId = _tmpDigitalPaperId, storedDate = _tmpStoredDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearDatabase(): Unit {
    val _sql: String = "DELETE FROM local_publications_database"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE; it returns no rows, so the result is not checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removePublicationById(classicPaperId: String): Unit {
    val _sql: String = "DELETE FROM local_publications_database WHERE classicPaperId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, classicPaperId)
        // Deletes every row with this id; an id with no rows changes nothing and does not throw.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removePublicationsByIds(classicPaperIds: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM local_publications_database WHERE classicPaperId IN (")
    val _inputSize: Int = classicPaperIds.size
    // Adds one placeholder per id, so three ids give IN (?,?,?) and the SQL text changes with the
    // list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Increments the index after each bind so each id fills its own placeholder, in list
        // order.
        for (_item: String in classicPaperIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column is text or a long, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
