// Stand-in for the Lorrovia feedback SDK's default-event module types (the "type" of a stored module).
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

internal enum class ModuleType(val type: String) {
    SYSTEM_EVENT("systemEvent"),
    TARGETING("targeting");

    companion object {
        fun fromType(type: String): ModuleType =
            entries.firstOrNull { it.type == type } ?: throw IllegalArgumentException("Unknown module type $type")
    }
}
