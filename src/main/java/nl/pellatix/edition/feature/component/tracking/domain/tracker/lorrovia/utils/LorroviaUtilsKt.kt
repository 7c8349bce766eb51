/*
 * Supplies the fragment manager extension used by LorroviaUtils.setup. A recursive lifecycle
 * callback watches each fragment view created in the manager or its child managers. For the
 * Lorrovia types, it pads the view with the window's system bar insets.
 */
@file:JvmName("LorroviaUtilsKt")

package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils

import android.os.Bundle
import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Pads the views of Lorrovia forms and banners with the system bar insets.
internal fun FragmentManager.applyLorroviaGesturePadding() {
    registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                fragment: Fragment,
                view: View,
                savedInstanceState: Bundle?
            ) {
                if (LorroviaFragmentType.matches(fragment)) {
                    // Posting defers reading the insets until the view is attached, because
                    // getRootWindowInsets returns null for a detached view.
                    view.post {
                        val decorView              = ViewCompat.getRootWindowInsets(view)
                        val gestureInsets: Insets? = decorView?.getInsets(WindowInsetsCompat.Type.systemBars())

                        // When insets are null, each side keeps its padding. Otherwise the inset
                        // replaces the old padding instead of adding to it: a 48px bottom bar sets
                        // bottom padding to 48, whatever it was before.
                        view.setPadding(
                            /* left   = */ gestureInsets?.left ?: view.paddingLeft,
                            /* top    = */ gestureInsets?.top ?: view.paddingTop,
                            /* right  = */ gestureInsets?.right ?: view.paddingRight,
                            /* bottom = */ gestureInsets?.bottom ?: view.paddingBottom
                        )
                    }
                }
            }
        },
        /* recursive = */ true
    )
}
