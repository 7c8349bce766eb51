/*
 * Resolves drawables and colors through ContextCompat and walks the context wrapper chain to find
 * the lifecycle owner.
 */
package be.pellatix.podcast.extensions

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

fun Context.getCompatDrawable(res: Int): Drawable = ContextCompat.getDrawable(this, res) ?: ColorDrawable()
fun Context.getCompatColor(res: Int): Int = ContextCompat.getColor(this, res)

fun Context.getLifecycleOwner(): LifecycleOwner {
    var context = this
    // Each unwrapped layer must be a ContextWrapper, so a chain that ends without a LifecycleOwner
    // throws on the cast.
    while (context !is LifecycleOwner){
        context = (context as ContextWrapper).baseContext
    }
    return context
}
