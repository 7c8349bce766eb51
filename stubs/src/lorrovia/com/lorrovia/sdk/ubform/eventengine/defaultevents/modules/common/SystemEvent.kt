// Stand-in for the Lorrovia feedback SDK's system events (the ones the committed event trackers report).
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

internal enum class SystemEvent {
    APP_LAUNCH,
    APP_EXIT,
    APP_CRASH,
}
