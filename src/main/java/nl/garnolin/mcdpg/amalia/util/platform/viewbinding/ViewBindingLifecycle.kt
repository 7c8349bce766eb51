package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle a view binding lives by: it is released when this lifecycle is destroyed.
 */
internal fun interface ViewBindingLifecycle {

    fun addOnDestroyListener(listener: () -> Unit)

    companion object {
        /**
         * Each listener is removed from [lifecycle] once it has run.
         */
        fun of(lifecycle: Lifecycle): ViewBindingLifecycle = ViewBindingLifecycle { listener ->
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    listener()
                }
            })
        }
    }
}
