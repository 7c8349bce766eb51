/*
 * Routes a DialogFragment's back key to a callback whose Boolean result tells the dialog whether
 * the key was consumed. A lifecycle observer installs the key listener on resume and removes it on
 * pause, so back presses are handled only while the fragment is resumed.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal fun DialogFragment.onBackPressed(
    onBackPressed: () -> Boolean
) {
    // Only the non-down back key event reaches the callback
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && !(event != null && event.action == KeyEvent.ACTION_DOWN)) onBackPressed() else false
    }

    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Nothing is installed when the fragment currently has no dialog.
            dialog?.setOnKeyListener(listener)
        }

        override fun onPause(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(null)
        }
    })
}
