// Stand-in for the Lorrovia feedback SDK's module factory: parses the stored modules JSON into modules.
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.factory

import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Module
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Rule
import org.json.JSONArray

internal object ModuleFactory {
    private val fields = setOf("type", "value", "comparison", "rule")

    fun create(modules: JSONArray): List<Module> =
        (0 until modules.length()).map { i ->
            val json = modules.getJSONObject(i)
            Module(
                type = ModuleType.fromType(json.getString("type")),
                value = json.get("value"),
                comparison = Comparison(json.getString("comparison")),
                rule = Rule(json.getString("rule")),
                extras = json.keys().asSequence().filter { it !in fields }.associateWith { json.get(it) },
            )
        }
}
