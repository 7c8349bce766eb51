/*
 * Shows a fragment in a container. It reuses the instance already registered under the tag, or
 * else lets the manager create one from the class and args. The transaction is committed, not
 * executed immediately.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal fun <T : Fragment> FragmentManager.show(
    fragmentTag: String,
    @IdRes containerViewId: Int,
    fragmentClass: Class<T>,
    args: Bundle
) {
    beginTransaction()
        .apply {
            // A reused fragment keeps its own arguments; args only reach newly created instances.
            findFragmentByTag(fragmentTag)?.also {
                replace(containerViewId, it, fragmentTag)
            } ?: replace(containerViewId, fragmentClass, args, fragmentTag)
        }
        .commit()
}
