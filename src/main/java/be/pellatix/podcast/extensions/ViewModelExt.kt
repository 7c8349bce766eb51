package be.pellatix.podcast.extensions

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * The view models of the activity (or other owner) behind [context], made by [factory].
 */
fun vieWModelOfContext(context: Context, factory: ViewModelProvider.Factory): ViewModelProvider =
    ViewModelProvider(context.viewModelStoreOwner(), factory)

/**
 * The view models of the owner [view] belongs to, else of the owner behind [context], made by [factory].
 */
fun vieWModelOfContext(view: View, context: Context, factory: ViewModelProvider.Factory): ViewModelProvider =
    ViewModelProvider(view.findViewTreeViewModelStoreOwner() ?: context.viewModelStoreOwner(), factory)

private fun Context.viewModelStoreOwner(): ViewModelStoreOwner {
    var current: Context? = this
    while (current != null) {
        if (current is ViewModelStoreOwner) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    throw IllegalArgumentException("$this is not a ViewModelStoreOwner")
}
