/*
 * Declares a two-column SQLite table, with a text primary key id and a text createdAt, and builds
 * its create and drop statements by filling format templates.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.UbTable
import com.lorrovia.sdk.ubform.utils.ext.inTransaction

internal class DefaultEventQueueTable : UbTable {

    val tableName = "defaulteventqueue"
    val dropQuery = "DROP TABLE IF EXISTS %s"
    val createQuery = "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) =
        sqLiteDatabase.inTransaction { it.execSQL(generateCreateQuery()) }

    /**
     * Drops before creating because IF NOT EXISTS would otherwise keep the old schema; any queued
     * rows are discarded.
     */
    override fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase) =
        sqLiteDatabase.inTransaction {
            it.execSQL(generateDropQuery())
            it.execSQL(generateCreateQuery())
        }

    fun generateCreateQuery(): String =
        String.format(
            createQuery,
            tableName,
            "id",
            "createdAt"
        )

    fun generateDropQuery(): String = String.format(dropQuery, tableName)

    companion object
}
