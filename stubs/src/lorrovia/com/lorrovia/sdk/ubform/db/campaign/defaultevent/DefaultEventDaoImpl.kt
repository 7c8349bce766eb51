// Stand-in for the Lorrovia feedback SDK's default-event DAO on SQLite: the committed queries
// (PercentageUpdateCollector) write through its database.
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase

internal class DefaultEventDaoImpl(val db: SQLiteDatabase)
