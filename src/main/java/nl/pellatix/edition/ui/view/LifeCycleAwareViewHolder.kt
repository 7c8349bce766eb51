package nl.pellatix.edition.ui.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that is a LifecycleOwner (written from its callers, ui/eom SectionViewHolder, whose rows observe
 * live data with the holder as owner): its lifecycle follows the parent owner's, so the observers stop when the
 * parent is destroyed.
 */
abstract class LifeCycleAwareViewHolder(
    parentLifeCycleOwner: LifecycleOwner,
    itemView: View
) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    init {
        parentLifeCycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            registry.handleLifecycleEvent(event)
        })
    }
}
