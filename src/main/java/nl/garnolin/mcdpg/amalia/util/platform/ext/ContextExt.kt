package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * Extracts the AppCompatActivity from the current context
 */
val Context.activity: AppCompatActivity?
    get() {
        var context: Context? = this
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity; returns null
        // once the chain reaches a non-wrapper.
        while (context !is AppCompatActivity) {
            context = (context as? ContextWrapper)?.baseContext
                ?: return null
        }
        return context
    }

/**
 * Returns the [ComponentActivity] being currently shown, or throws an [IllegalStateException] if none is found.
 */
fun Context.requireComponentActivity(): ComponentActivity =
    componentActivity() ?: throw IllegalStateException("No ComponentActivity found")

/**
 * Returns the [ComponentActivity] being currently shown, or `null` if a [ComponentActivity] is not found.
 */
fun Context.componentActivity(): ComponentActivity? {
    var context: Context = this
    // Same unwrapping, but any ComponentActivity matches, not only an AppCompatActivity.
    while (context !is ComponentActivity) {
        if (context !is ContextWrapper) return null
        context = context.baseContext
    }
    return context
}
