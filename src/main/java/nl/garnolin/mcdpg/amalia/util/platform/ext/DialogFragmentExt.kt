/*
 * Forwards the dialog's back key to a callback, with the key listener set on each resume and
 * cleared on each pause, so it acts only while the fragment is resumed.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun DialogFragment.onBackPressed(onBackPressed: () -> Boolean) {
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only non-down back events reach the callback, and its result marks the key as
            // consumed.
            if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                onBackPressed.invoke()
            } else {
                false
            }
        } else {
            false
        }
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(listener)
        }

        override fun onPause(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(null)
        }
    })
}
