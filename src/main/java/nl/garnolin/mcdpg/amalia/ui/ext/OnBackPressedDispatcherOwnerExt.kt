/*
 * Registers an enabled back-press callback on the owner's dispatcher, bound to lifecycleOwner. It
 * is active only while that owner is started and is removed when the owner is destroyed.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcherOwner.onBackPressed(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Unit) {
    onBackPressedDispatcher.addCallback(
        lifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    )
}
