package com.lorrovia.sdk.ubform.db

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Interface that every table is forced to implement in order to be initialised and updated.
 */
internal interface UbTable {
    /**
     * Both hooks return star-projected Flows, so callers get no typed element.
     */
    fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<*>
    fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase): Flow<*>
}
