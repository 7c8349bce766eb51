/*
 * Receives strings posted from page JavaScript, parses each with a lazily built Moshi adapter into
 * one optional action field, and calls the supplied logout callback only when that field equals
 * account-removed.
 */
package nl.pellatix.edition.component.web.ui

import android.webkit.JavascriptInterface
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * This JavaScript interface handles messages sent by the website the WebView is loading.
 */
class MyEnvironmentActionMessageReceiverJSInterface(
    private var logout: () -> Unit
) {
    companion object

    @JsonClass(generateAdapter = true)
    data class MyEnvironmentAction(
        @Json(name = "mijn-omgeving-action") val action: String?
    )

    val myEnvironmentActionMoshiAdapter: JsonAdapter<MyEnvironmentAction> by lazy {
        Moshi.Builder().build().adapter(MyEnvironmentAction::class.java)
    }

    @JavascriptInterface
    @Throws(IOException::class)
    fun postMessage(data: String) {
        val myEnvironmentAction = myEnvironmentActionMoshiAdapter.fromJson(data)
        // A JSON null message makes fromJson return null, so it, a missing action and any other
        // value all fall through without effect.
        if (myEnvironmentAction?.action == "account-removed") {
            logout()
        }
    }
}
