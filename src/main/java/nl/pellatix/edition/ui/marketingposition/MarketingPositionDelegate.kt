/*
 * Hooks a FragmentManager so that every MarketingPositionFragment it holds gets a dismiss handler,
 * which runs the caller's onDismiss callback and then closes the dialog fragment found by
 * findSurroundingDialogFragment. Lifecycle callbacks cover fragments added later, and a one-time
 * scan in attachToFragmentManager covers those already present. The delegate must be built through
 * create, because the constructor alone registers nothing.
 */
package nl.pellatix.edition.ui.marketingposition

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import nl.pellatix.edition.ui.marketingposition.fragment.MarketingPositionFragment

class MarketingPositionDelegate(
    private val onDismiss: () -> Unit
) {
    companion object {
        /**
         * recursive is passed to registerFragmentLifecycleCallbacks, so with true the callbacks
         * also fire for fragments of child managers below this one.
         */
        fun create(
            fragmentManager: FragmentManager,
            recursive: Boolean,
            onDismiss: () -> Unit = {}
        ): MarketingPositionDelegate = MarketingPositionDelegate(onDismiss).apply {
            attachToFragmentManager(fragmentManager, recursive)
        }
    }

    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is MarketingPositionFragment -> {
                    registerListeners(fm, f)
                }
            }
        }

        // Both callbacks route to registerListeners, which ignores every fragment that is not a
        // MarketingPositionFragment; when both fire, the handler is simply assigned twice.
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            registerListeners(fm, f)
        }
    }

    private fun registerListeners(fm: FragmentManager, f: Fragment) {
        when (f) {
            is MarketingPositionFragment -> {
                // onDismiss runs even when no surrounding dialog is found, because the safe call
                // only skips the dismissal; dismissAllowingStateLoss lets the dismissal go through
                // after the state has been saved.
                f.dismissHandler = { animated ->
                    onDismiss()
                    f.parentFragmentManager.findSurroundingDialogFragment()?.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun attachToFragmentManager(fragmentManager: FragmentManager, recursive: Boolean) {
        // Registering before scanning means a fragment added from here on is caught by the
        // callbacks rather than missed in between.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, recursive)
        // in case the child fragment(s) were created before registering this listener (ie in the case fragment A added fragment B)
        // we should also call [registerListeners]
        fragmentManager.fragments.forEach { f ->
            registerListeners(fragmentManager, f)
        }
    }
}
