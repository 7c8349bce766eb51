/*
 * A Lazy that builds a view binding on first read, using an inflater from the produced context,
 * and caches it. It also observes the produced lifecycle owner. On destroy, the observer removes
 * itself, passes the binding to the optional release callback and clears the cache. A later read
 * then builds a fresh binding and registers a new observer.
 */
package nl.garnolin.mcdpg.amalia.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

public class ViewBindingLazy<VB : ViewBinding>(
    private val contextProducer: () -> Context,
    private val ownerProducer: () -> LifecycleOwner,
    private val viewBindingProducer: (inflater: LayoutInflater) -> VB,
    private val onReleaseBinding: ((VB) -> Unit)?
) : Lazy<VB> {
    private var binding: VB? = null

    override val value: VB
        get() = binding ?: createViewBinding()

    private fun createViewBinding(): VB {
        val viewBidning = viewBindingProducer(LayoutInflater.from(contextProducer()))
        binding = viewBidning

        val owner = ownerProducer()

        // Each creation registers exactly one observer, and that observer removes itself when it
        // fires.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                onReleaseBinding?.invoke(viewBidning)
                binding = null
            }
        })

        return viewBidning
    }

    /**
     * This becomes false again after the owner is destroyed.
     */
    override fun isInitialized(): Boolean = binding != null
}
