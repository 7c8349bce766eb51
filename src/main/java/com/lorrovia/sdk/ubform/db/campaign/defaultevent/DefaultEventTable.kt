/*
 * Declares the default-event SQLite table, which keeps per-id targeting, campaign, form, module
 * JSON, banner and timing data, and builds its create and drop statements from format templates.
 * Other classes in this package query and update it through TABLE_NAME and the public column
 * constants. A version change drops and recreates the table in one transaction, losing every
 * stored row.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.UbTable
import com.lorrovia.sdk.ubform.utils.ext.inTransaction

internal class DefaultEventTable : UbTable {

    /**
     * Must equal TABLE_NAME: create and drop use this value, while the queries use the constant.
     */
    val tableName = "defaultevents"
    val dropQuery = "DROP TABLE IF EXISTS %s"
    /**
     * Ten placeholders: the table name, then nine columns in the order passed below; only the
     * eighth, reset duration, is an INTEGER defaulting to 0.
     */
    val createQuery =
        "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER DEFAULT 0, %s VARCHAR);"

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) =
        sqLiteDatabase.inTransaction { it.execSQL(generateCreateQuery()) }

    override fun onChangeDbVersion(sqLiteDatabase: SQLiteDatabase) =
        sqLiteDatabase.inTransaction {
            it.execSQL(generateDropQuery())
            it.execSQL(generateCreateQuery())
        }

    /**
     * The argument order must match the template; with too few arguments String.format throws.
     */
    fun generateCreateQuery(): String =
        String.format(
            createQuery,
            tableName,
            ID_COLUMN,
            TARGETING_COLUMN,
            CAMPAIGN_ID_COLUMN,
            CAMPAIGN_FORM_ID,
            MODULES_COLUMN,
            BANNER_POSITION_COLUMN,
            CREATED_AT_COLUMN,
            RESET_DURATION_COLUMN,
            LAST_MODIFIED_AT_COLUMN
        )

    fun generateDropQuery(): String = String.format(dropQuery, tableName)

    companion object {
        // TABLE NAME
        const val TABLE_NAME = "defaultevents"

        // COLUMNS
        const val ID_COLUMN = "id"
        const val TARGETING_COLUMN = "targetingId"
        const val CAMPAIGN_ID_COLUMN = "campaignId"
        // Private because only the create statement uses it, unlike the public columns that other
        // classes query.
        private const val CAMPAIGN_FORM_ID = "campaignFormId"
        const val MODULES_COLUMN = "modules"
        private const val BANNER_POSITION_COLUMN = "bannerPosition"
        private const val CREATED_AT_COLUMN = "createdAt"
        const val RESET_DURATION_COLUMN = "resetDuration"
        const val LAST_MODIFIED_AT_COLUMN = "lastModifiedAt"
    }
}
