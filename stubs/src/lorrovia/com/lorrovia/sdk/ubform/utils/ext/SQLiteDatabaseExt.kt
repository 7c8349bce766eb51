// Stand-in for the Lorrovia feedback SDK's SQLite extension: runs the block in one transaction and emits its result.
package com.lorrovia.sdk.ubform.utils.ext

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun <T> SQLiteDatabase.inTransaction(block: (SQLiteDatabase) -> T): Flow<T> = flow {
    beginTransaction()
    val result = try {
        block(this@inTransaction).also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
    emit(result)
}
