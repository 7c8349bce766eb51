/*
 * Both overloads commit one transaction that fills the container with the fragment already found
 * under the tag, or else with the given fragment or one built from class and args, under that tag.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

@SuppressLint("CommitTransaction")
inline fun FragmentManager.show(
    fragmentTag: String,
    @IdRes containerId: Int,
    fragment: Fragment
) {
    commit {
        val cached = findFragmentByTag(fragmentTag)
        cached?.let { replace(containerId, cached, fragmentTag) } ?: replace(containerId, fragment, fragmentTag)
    }
}

@SuppressLint("CommitTransaction")
inline fun FragmentManager.show(
    fragmentTag: String,
    @IdRes containerId: Int,
    fragmentClass: Class<out Fragment>,
    args: Bundle
) {
    commit {
        val cached = findFragmentByTag(fragmentTag)
        // The class and args are used only when no fragment with this tag exists.
        cached?.let { replace(containerId, cached, fragmentTag) }
            ?: replace(containerId, fragmentClass, args, fragmentTag)
    }
}
