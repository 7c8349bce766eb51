/*
 * Describes text that is resolved against Android resources and then styled. invoke runs resolve
 * first and applyStyling on its result, and the composable invoke takes its resources from the
 * current context. The top-level helpers turn format arguments into varargs and wrap plain
 * strings.
 */
package nl.pellatix.edition.viewdata

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

interface ViewDataString {
    val styling: StylingOptions

    fun resolve(resources: Resources): String

    fun applyStyling(value: String): String =
        when (styling) {
            StylingOptions.None -> value
            StylingOptions.CapitalizeFirst -> value.capitalizeFirst()
            // Upper- and lowercasing follow the device's default locale, so results can differ
            // between locales.
            StylingOptions.Uppercase -> value.uppercase(Locale.getDefault())
            StylingOptions.Lowercase -> value.lowercase(Locale.getDefault())
        }

    /**
     * Styling always runs after resolution, so an implementation's resolve never sees styled text
     * from itself.
     */
    operator fun invoke(resources: Resources): String = applyStyling(resolve(resources))

    @Composable
    operator fun invoke(): String = invoke(LocalContext.current.resources)

    enum class StylingOptions {
        None,
        CapitalizeFirst,
        Uppercase,
        Lowercase,
    }
}

/**
 * A null list gives null. View-data items are resolved with their styling, and all other items
 * pass through unchanged.
 */
fun List<Any>?.toVarargs(resources: Resources) =
    this?.map {
        when (it) {
            is ViewDataString -> it.invoke(resources)
            else -> it
        }
    }?.toTypedArray()

fun String.toViewData() = RawString(this)

/**
 * Titlecases only the first character and leaves the rest as it is, so "hello World" becomes
 * "Hello World". An empty string is returned unchanged.
 */
inline fun String.capitalizeFirst(locale: Locale = Locale.getDefault()): String {
    if (isNotEmpty()) {
        return this[0].titlecase(locale) + substring(1)
    }
    return this
}
