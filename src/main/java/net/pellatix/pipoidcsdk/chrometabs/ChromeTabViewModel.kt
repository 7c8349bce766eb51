/*
 * Holds screen state for a Custom Tab login in one MutableStateFlow, exposed read-only as state.
 * launchCustomTabs collects the SDK's tab flow in viewModelScope: it resets to INIT on start,
 * stores the intent when it is ready, and records an init error if the flow fails. handleDeepLink
 * passes the callback URI to the SDK on the IO dispatcher, moving from DEEPLINK_HANDLING to
 * LOGIN_COMPLETE.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import java.net.URL

class ChromeTabViewModel : ViewModel() {
    // Expose screen UI state
    val chromeTabFlow = MutableStateFlow(ChromeTabViewState())
    val state: StateFlow<ChromeTabViewState> = chromeTabFlow.asStateFlow()

    fun launchCustomTabs(
        context: Context,
        loginUrl: URL,
        @ColorRes colorRes: Int
    ) {
        // Each call starts a new collection that lasts until viewModelScope is cleared.
        // launchIntent is reset to null at start so an intent from an earlier run is not reused.
        PipOidc.startCustomTabLogin(
            context = context,
            loginUrl = loginUrl,
            colorRes = colorRes
        )
            .onStart { chromeTabFlow.update { it.copy(state = ChromeTabLoginState.INIT, launchIntent = null) } }
            .onEach { handleChromeCallback(it) }
            .catch {
                it.printStackTrace()
                chromeTabFlow.update {
                    it.copy(
                        state = ChromeTabLoginState.CHROME_TABS_INIT_ERROR
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only ChromeTabIntent results change state; navigation events such as TAB_SHOWN are ignored
     * here.
     */
    fun handleChromeCallback(result: ChromeTabResult) {
        when (result) {
            is ChromeTabResult.ChromeTabIntent ->
                chromeTabFlow.update {
                    it.copy(
                        state = ChromeTabLoginState.CHROME_TABS_READY,
                        launchIntent = result.intent
                    )
                }
            else -> {}
        }
    }

    fun handleDeepLink(callbackUri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            chromeTabFlow.update { it.copy(state = ChromeTabLoginState.DEEPLINK_HANDLING) }
            PipOidc.onCustomTabCallbackDeeplink(callbackUri)
            // This is reached only after onCustomTabCallbackDeeplink returns normally.
            chromeTabFlow.update { it.copy(state = ChromeTabLoginState.LOGIN_COMPLETE) }
        }
    }
}
