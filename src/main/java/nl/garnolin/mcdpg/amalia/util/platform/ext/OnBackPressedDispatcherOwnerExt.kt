package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Simple wrapper around the OnBackPressedDispatcherOwner,
 * so that lambda expressions can be used easily.
 * @param lifecycleOwner The lifecycle owner
 * @param onBackPressed function to be invoked when the back button is pressed
 */
fun OnBackPressedDispatcherOwner.onBackPressed(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Unit) {
    onBackPressedDispatcher
        .addCallback(
            lifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
}
