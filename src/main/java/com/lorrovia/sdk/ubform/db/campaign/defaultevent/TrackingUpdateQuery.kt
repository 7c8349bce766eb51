/*
 * Writes one tracking entry, replacing any row with the same key; data and erasable are stored as
 * their toString text.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase

internal class TrackingUpdateQuery(private val key: String, private val data: Any, private val erasable: Boolean) : (SQLiteDatabase) -> Int {
    override fun invoke(database: SQLiteDatabase): Int {
        val query = "INSERT OR REPLACE INTO ${DefaultEventTrackingTable.TABLE_NAME} (${DefaultEventTrackingTable.ID_COLUMN}, ${DefaultEventTrackingTable.DATA_COLUMN}, ${DefaultEventTrackingTable.ERASABLE_COLUMN}) VALUES (?, ?, ?)"
        database.execSQL(query, arrayOf<Any>(key, data.toString(), erasable.toString()))
        // execSQL reports no row count, so 1 is always returned, and failures surface as
        // exceptions.
        return 1
    }
}
