/*
 * Implements ReadHistoryDao against a RoomDatabase using SQLite statements. Inserts go through an
 * adapter that binds an entity's eight fields to INSERT OR REPLACE placeholders, and findByKey
 * reads the same eight columns back into a ReadHistoryInfo. The upsert wraps the inherited
 * read-then-write logic in one transaction, so the lookup and the insert see a consistent row.
 * Enum values are stored by name and mapped both ways by two when expressions.
 */
package nl.pellatix.edition.domaindata.readhistory.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class ReadHistoryDao_Impl(
    private val __db: RoomDatabase,
) : ReadHistoryDao() {
    /**
     * A single adapter is reused for every insert; the order of the column list fixes the 1-based
     * bind indices below.
     */
    private val __insertAdapterOfReadHistoryInfo: EntityInsertAdapter<ReadHistoryInfo> = object : EntityInsertAdapter<ReadHistoryInfo>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `readHistory` (`key`,`title`,`image_url`,`history_type`,`published_at`,`read_count`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: ReadHistoryInfo) {
            // Indices 1 to 8 follow the column list in createQuery; reordering either side stores
            // values in the wrong columns.
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.title)
            val _tmpImageUrl: String? = entity.imageUrl
            // Nullable fields bind SQL NULL explicitly instead of text.
            if (_tmpImageUrl == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpImageUrl)
            }
            // Stored as the enum name; for example, GAME becomes the text GAME.
            statement.bindText(4, __ReadHistoryType_enumToString(entity.historyType))
            val _tmpPublishedAt: String? = entity.publishedAt
            if (_tmpPublishedAt == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPublishedAt)
            }
            // SQLite integers are bound as Long, so the Int read count is widened.
            statement.bindLong(6, entity.readCount.toLong())
            statement.bindLong(7, entity.createdAt)
            statement.bindLong(8, entity.updatedAt)
        }
    }

    /**
     * Uses a writable connection inside a transaction; the adapter runs the prepared insert for
     * this one entity.
     */
    public override suspend fun insertReadHistory(readHistoryInfo: ReadHistoryInfo): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfReadHistoryInfo.insert(_connection, readHistoryInfo)
    }

    /**
     * Runs the base class body inside one database transaction, so the findByKey and
     * insertReadHistory calls it makes commit together or not at all.
     */
    public override suspend fun createOrIncreaseReadHistory(readHistoryInfo: ReadHistoryInfo): ReadHistoryInfo = performInTransactionSuspending(__db) {
        super@ReadHistoryDao_Impl.createOrIncreaseReadHistory(readHistoryInfo)
    }

    public override suspend fun findByKey(key: String): ReadHistoryInfo? {
        val _sql: String = "SELECT * FROM `readHistory` WHERE `key` = ? LIMIT 1"
        // Uses read-only access without an explicit transaction, since the query only selects.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                // Column indices are looked up by name from the statement; a missing column throws
                // instead of reading a wrong position.
                val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
                val _columnIndexOfHistoryType: Int = getColumnIndexOrThrow(_stmt, "history_type")
                val _columnIndexOfPublishedAt: Int = getColumnIndexOrThrow(_stmt, "published_at")
                val _columnIndexOfReadCount: Int = getColumnIndexOrThrow(_stmt, "read_count")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: ReadHistoryInfo?
                if (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfKey)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpHistoryType: ReadHistoryType
                    // Throws if the stored text is not one of the known enum names.
                    _tmpHistoryType = __ReadHistoryType_stringToEnum(_stmt.getText(_columnIndexOfHistoryType))
                    val _tmpPublishedAt: String?
                    if (_stmt.isNull(_columnIndexOfPublishedAt)) {
                        _tmpPublishedAt = null
                    } else {
                        _tmpPublishedAt = _stmt.getText(_columnIndexOfPublishedAt)
                    }
                    val _tmpReadCount: Int
                    // Read as Long and narrowed to Int to match the entity field.
                    _tmpReadCount = _stmt.getLong(_columnIndexOfReadCount).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    // Arguments are positional, so their order must match the ReadHistoryInfo
                    // constructor.
                    _result = ReadHistoryInfo(_tmpKey,_tmpTitle,_tmpImageUrl,_tmpHistoryType,_tmpPublishedAt,_tmpReadCount,_tmpCreatedAt,_tmpUpdatedAt)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    private fun __ReadHistoryType_enumToString(_value: ReadHistoryType): String = when (_value) {
        ReadHistoryType.ARTICLE -> "ARTICLE"
        ReadHistoryType.DOSSIER_ARTICLE -> "DOSSIER_ARTICLE"
        ReadHistoryType.URL_ARTICLE -> "URL_ARTICLE"
        ReadHistoryType.GAME -> "GAME"
        ReadHistoryType.GAME_GENRE -> "GAME_GENRE"
        ReadHistoryType.GAME_V2_DETAILS -> "GAME_V2_DETAILS"
        ReadHistoryType.GAME_V2_PUBLICATION -> "GAME_V2_PUBLICATION"
    }

    /**
     * Inverse of the mapping above; any other text throws IllegalArgumentException, which fails
     * the whole findByKey call.
     */
    private fun __ReadHistoryType_stringToEnum(_value: String): ReadHistoryType = when (_value) {
        "ARTICLE" -> ReadHistoryType.ARTICLE
        "DOSSIER_ARTICLE" -> ReadHistoryType.DOSSIER_ARTICLE
        "URL_ARTICLE" -> ReadHistoryType.URL_ARTICLE
        "GAME" -> ReadHistoryType.GAME
        "GAME_GENRE" -> ReadHistoryType.GAME_GENRE
        "GAME_V2_DETAILS" -> ReadHistoryType.GAME_V2_DETAILS
        "GAME_V2_PUBLICATION" -> ReadHistoryType.GAME_V2_PUBLICATION
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    public companion object {
        /**
         * Empty because no type converters are used; ReadHistoryDB_Impl reads it.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
