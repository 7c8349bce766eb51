package org.chromium.support_lib_glue

import android.webkit.WebSettings
import java.lang.reflect.InvocationHandler
import java.util.WeakHashMap

/**
 * Stands in for the WebView APK's support-library glue (the class androidx.webkit looks up in the WebView's
 * class loader), which Robolectric's web view lacks: on Android 13 and later androidx.webkit reports
 * ALGORITHMIC_DARKENING supported (the framework has it) but serves it only through this glue, so without it
 * `WebSettingsCompat.setAlgorithmicDarkeningAllowed` throws where a phone's WebView takes it. It offers that
 * one feature (kept per settings object); every other call is unsupported, as with no glue at all.
 * The test host (AppProcessHost) gives the web view a class loader that finds it.
 */
object SupportLibReflectionUtil {
    private val darkeningAllowed = WeakHashMap<WebSettings, Boolean>()

    @JvmStatic
    fun createWebViewProviderFactory() = InvocationHandler { _, method, _ ->
        when (method.name) {
            "getSupportedFeatures" -> arrayOf("ALGORITHMIC_DARKENING")
            "getWebkitToCompatConverter" -> InvocationHandler { _, convert, args ->
                if (convert.name != "convertSettings") throw UnsupportedOperationException(convert.name)
                val settings = args[0] as WebSettings
                InvocationHandler { _, call, values ->
                    when (call.name) {
                        "setAlgorithmicDarkeningAllowed" -> darkeningAllowed.put(settings, values[0] as Boolean)
                        "isAlgorithmicDarkeningAllowed" -> darkeningAllowed[settings] ?: false
                        else -> throw UnsupportedOperationException(call.name)
                    }
                }
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    }
}
