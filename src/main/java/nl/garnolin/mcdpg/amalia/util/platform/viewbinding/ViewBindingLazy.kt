package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.Lazy

internal class ViewBindingLazy(
    /**
     * A function to the current [Context].
     */
    private val contextProducer: () -> Context,
    /**
     * A function to an object that uses a lifecycle to add a 'ON_DESTROY' [LifecycleObserver].
     */
    private val lifecycleProducer: () -> ViewBindingLifecycle,
    /**
     * A function for the [ViewBinding] inflation with no receiver to generalize the needed inflation method for all [ViewBinding] classes
     */
    private val viewBindingProducer: (LayoutInflater) -> ViewBinding,
    /**
     * An optional method to do anything that's needed when the binding is purged.
     */
    private val onReleaseBinding: ((ViewBinding) -> Unit)?
) : Lazy<ViewBinding> {

    /**
     * Null until the first access, and null again after the lifecycle's destroy callback runs.
     */
    var binding: ViewBinding? = null

    /**
     * After a destroy, the next access inflates a new binding instead of reusing the released one.
     */
    override val value: ViewBinding get() = binding ?: createViewBinding()

    fun createViewBinding(): ViewBinding {
        val ctx = contextProducer()
        return viewBindingProducer(LayoutInflater.from(ctx)).also {
            binding = it
            val lc = lifecycleProducer()
            // Every inflation registers its own destroy listener, which releases the binding it
            // captured and clears the cache.
            lc.addOnDestroyListener {
                onReleaseBinding?.invoke(it)
                binding = null
            }
        }
    }

    override fun isInitialized(): Boolean = binding != null

}
