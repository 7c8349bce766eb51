/*
 * Receives cursors over a campaign's default-event rows and rebuilds the first row's module JSON
 * with the given dice percentage on targeting modules. It writes that JSON to every row of the
 * campaign and emits the number of updated rows downstream. The cursor is closed by use before the
 * count is emitted, and an empty cursor emits 0 without writing.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.content.ContentValues
import android.database.Cursor
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.factory.ModuleFactory
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONObject

internal class PercentageUpdateCollector(
    private val collector: FlowCollector<Int>,
    private val dao: DefaultEventDaoImpl,
    private val campaignId: String,
    private val percentage: Int
) : FlowCollector<Cursor> {
    override suspend fun emit(value: Cursor) {
        // Rewrites the stored modules of the campaign, setting the new dice percentage on targeting modules
        val nbrOfRows = value.use {
            if (value.count == 0) {
                0
            } else {
                value.moveToFirst()
                // getColumnIndex gives -1 when the cursor lacks the modules column, so the source
                // query must select it, as a SELECT * does.
                val moduleJson = value.getString(value.getColumnIndex(DefaultEventTable.MODULES_COLUMN))
                val moduleList = ModuleFactory.create(JSONArray(moduleJson))

                val newModules = JSONArray()
                moduleList.forEach {
                    val newModule = JSONObject()
                    newModule.put("type", it.type.type)
                    newModule.put("value", it.value.toString())
                    newModule.put("comparison", it.comparison.type)
                    newModule.put("rule", it.rule.type)
                    if (it.type == ModuleType.TARGETING) {
                        newModule.put("dicePercentage", percentage)
                    }
                    // Extras are put after dicePercentage, so an extra with that key overwrites
                    // the new percentage.
                    for ((key, value) in it.extras) {
                        newModule.put(key, value)
                    }
                    newModules.put(newModule)
                }
                val newModulesStr = newModules.toString()
                val values = ContentValues()
                values.put(DefaultEventTable.MODULES_COLUMN, newModulesStr)
                // The row is matched on campaign id, not on the row read, so every row of the
                // campaign gets the first row's modules; update returns the affected count.
                dao.db.update(DefaultEventTable.TABLE_NAME, values, "${DefaultEventTable.CAMPAIGN_ID_COLUMN} = ? ", arrayOf(campaignId))
            }
        }
        collector.emit(nbrOfRows)
    }
}
