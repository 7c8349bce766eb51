package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

/**
 * launchIntent is set only together with CHROME_TABS_READY and is cleared when a new launch
 * starts.
 */
data class ChromeTabViewState(
    /**
     * [state] provides current [ChromeTabLoginState] state.
     */
    val state: ChromeTabLoginState = ChromeTabLoginState.INIT,
    /**
     * [launchIntent] is the [Intent] that given tabs will launch inside the [Activity]
     * calling the [ChromeTabViewModel.launchCustomTabs] method.
     */
    val launchIntent: Intent? = null,
)
