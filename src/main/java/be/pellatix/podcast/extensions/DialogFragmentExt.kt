/*
 * Gives the same resource helpers as the Context ones but uses the fragment's context, so
 * requireContext throws when the fragment is not attached, and a missing drawable becomes an empty
 * ColorDrawable.
 */
package be.pellatix.podcast.extensions

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

fun DialogFragment.getCompatDrawable(res: Int): Drawable = ContextCompat.getDrawable(requireContext(), res) ?: ColorDrawable()
fun DialogFragment.getCompatColor(res: Int): Int = ContextCompat.getColor(requireContext(), res)
