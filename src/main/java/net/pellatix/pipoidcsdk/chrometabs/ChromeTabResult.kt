package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

/**
 * What [ChromeTabFlow] emits: the intent that opens the login tab, or a navigation event of the tab.
 */
sealed class ChromeTabResult {
    data class ChromeTabIntent(val intent: Intent) : ChromeTabResult()

    data class Event(val state: ChromeTabState) : ChromeTabResult()

    enum class ChromeTabState {
        TAB_SHOWN,
        IGNORED,
    }
}
