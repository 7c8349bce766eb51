// Stand-in for the Lorrovia feedback SDK's default-event module (one rule of a default event, as stored in the
// modules column): type, value, comparison, rule and any further keys.
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

internal data class Module(
    val type: ModuleType,
    val value: Any,
    val comparison: Comparison,
    val rule: Rule,
    val extras: Map<String, Any>,
)

internal data class Comparison(val type: String)

internal data class Rule(val type: String)
