/*
 * Resolves a theme attribute into a new TypedValue and returns it, ignoring whether resolution
 * succeeded.
 */
@file:JvmName("ViewExtKt")

package be.pellatix.advertising.banner.base.view

import android.content.res.Resources
import android.util.TypedValue

fun Resources.Theme.resolveAttribute(attr: Int, resolveRefs: Boolean = true) = TypedValue().also {
    resolveAttribute(attr, it, resolveRefs)
}
