/*
 * Turns a campaign id into a function that queries an open database for all default-event rows
 * with that id, returning a cursor the caller must close.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

internal class CampaignCursorQuery(private val campaignId: String) : (SQLiteDatabase) -> Cursor {
    override fun invoke(database: SQLiteDatabase): Cursor {
        return database.rawQuery("SELECT * FROM ${DefaultEventTable.TABLE_NAME} WHERE ${DefaultEventTable.CAMPAIGN_ID_COLUMN} = ?", arrayOf(campaignId))
    }
}
