package nl.pellatix.edition.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens web links of the older screens in a custom tab (written from its callers: UriHandlerImpl implements it, the
 * older web chrome clients, search, service menu, paywall and content blocker use it).
 */
interface UriHandler {
    fun openAsCustomTab(url: String, fromActivity: Activity): Boolean

    fun createCustomTagIntent(url: String): Intent

    companion object {
        fun getInstance(context: Context): UriHandler = UriHandlerImpl(context)
    }
}
