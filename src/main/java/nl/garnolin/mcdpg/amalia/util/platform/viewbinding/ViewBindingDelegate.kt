package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A binding of this Fragment, inflated on first access and released when the Fragment is
 * destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> {
    @Suppress("UNCHECKED_CAST")
    return ViewBindingLazy(
        contextProducer = { requireContext() },
        lifecycleProducer = { ViewBindingLifecycle.of(lifecycle) },
        viewBindingProducer = inflate,
        onReleaseBinding = null,
    ) as Lazy<T>
}
