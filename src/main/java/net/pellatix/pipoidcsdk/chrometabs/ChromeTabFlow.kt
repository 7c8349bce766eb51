package net.pellatix.pipoidcsdk.chrometabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import java.net.URL

/**
 * [ChromeTabFlow] prepares a [customTabsSessionFlow] that launches the given [colorRes] and
 * [loginUrl] in a Chrome Tab to the given [context]
 */
class ChromeTabFlow(
    val context: Context,
    val loginUrl: URL,
    @ColorRes val colorRes: Int
) {

    /**
     * [customTabsSessionFlow] prepares a callbackFlow that launches the given [colorRes] and
     * [loginUrl] in a Chrome Tab to the given [context]. After successful connection of the
     * [CustomTabsServiceConnection] and value is emitted for warmup and that the login Chrome
     * Tab intent is ready.
     */
    fun customTabsSessionFlow() = callbackFlow<ChromeTabResult> {
        // Only TAB_SHOWN is told apart; every other navigation event is sent as IGNORED. trySend
        // never suspends, and a result is dropped if the channel is closed.
        val chromeTabsCallback = object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                super.onNavigationEvent(navigationEvent, extras)
                val event = if (navigationEvent == CustomTabsCallback.TAB_SHOWN) {
                    ChromeTabResult.ChromeTabState.TAB_SHOWN
                } else {
                    ChromeTabResult.ChromeTabState.IGNORED
                }
                trySend(ChromeTabResult.Event(event))
            }
        }
        val chromeTabServiceConnection = object : CustomTabsServiceConnection() {
            // Called when the service is connected
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // newSession may return null. No intent is emitted then, so collectors keep
                // waiting.
                val session = client.newSession(chromeTabsCallback)
                // The warmup flags argument must be 0.
                client.warmup(0L)
                val params = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, colorRes))
                    .setSecondaryToolbarColor(ContextCompat.getColor(context, colorRes))
                    .build()
                val customTabsIntent = CustomTabsIntent.Builder(session)
                    .setUrlBarHidingEnabled((true))
                    .setDefaultColorSchemeParams(params)
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .build()
                // toURI throws for a URL that is not RFC 2396 compliant.
                customTabsIntent.intent.data = Uri.parse(loginUrl.toURI().toString())
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The intent is emitted only when a session exists, so callbacks reach
                // chromeTabsCallback.
                session?.let { trySend(ChromeTabResult.ChromeTabIntent(customTabsIntent.intent)) }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // no-op
            }
        }

        // A null package list lets the library pick among installed Custom Tabs providers. The
        // result may be null.
        val packageName = CustomTabsClient.getPackageName(context, null)
        CustomTabsClient.bindCustomTabsService(context, packageName, chromeTabServiceConnection)

        // Unbinds when the collector is cancelled, so the service connection never outlives the
        // flow.
        awaitClose { context.unbindService(chromeTabServiceConnection) }
    }
}
