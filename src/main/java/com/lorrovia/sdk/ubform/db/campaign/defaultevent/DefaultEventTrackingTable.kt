/*
 * Declares the tracking table, keyed by a text id with text data and a text erasable flag, and
 * builds its create and drop statements from templates. A version change drops and recreates it in
 * one transaction.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.UbTable
import com.lorrovia.sdk.ubform.utils.ext.inTransaction

internal class DefaultEventTrackingTable : UbTable {

    /**
     * Must equal TABLE_NAME, which TrackingUpdateQuery writes to, or inserts target a table that
     * was never created.
     */
    val tableName = "defaulteventtracking"
    val dropQuery = "DROP TABLE IF EXISTS %s"
    val createQuery =
        "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR, %s VARCHAR);"

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) =
        sqLiteDatabase.inTransaction { it.execSQL(generateCreateQuery()) }

    override fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase) =
        sqLiteDatabase.inTransaction {
            it.execSQL(generateDropQuery())
            it.execSQL(generateCreateQuery())
        }

    fun generateCreateQuery(): String =
        String.format(
            createQuery, tableName, ID_COLUMN, DATA_COLUMN, ERASABLE_COLUMN
        )

    fun generateDropQuery(): String = String.format(dropQuery, tableName)

    companion object {
        // TABLE NAME
        const val TABLE_NAME = "defaulteventtracking"

        // COLUMNS
        const val ID_COLUMN = "id"
        const val DATA_COLUMN = "trackingData"
        // Declared VARCHAR, so TrackingUpdateQuery stores the Boolean as the text "true" or
        // "false".
        const val ERASABLE_COLUMN = "erasable"
    }
}
