/*
 * Inflates the Outbrain widget layout straight into a given parent and looks up its header
 * container and recommendations list.
 */
package be.pellatix.advertising.banner.outbrain.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.advertising.banner.outbrain.R

/**
 * View binding of layout/view_outbrain.xml (a merge layout: it inflates into its parent).
 */
class ViewOutbrainBinding private constructor(
    val root: ViewGroup,
    val headerContainer: FrameLayout,
    val recommendationsRecyclerView: RecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewOutbrainBinding {
            // A merge layout needs a parent and attaches to it, so its children become the
            // parent's own. That is why binding runs against the parent, which becomes root.
            inflater.inflate(R.layout.view_outbrain, parent)
            return bind(parent)
        }

        /**
         * root must be a ViewGroup holding both ids, or a missing one throws.
         */
        fun bind(root: View): ViewOutbrainBinding = ViewOutbrainBinding(
            root as ViewGroup,
            root.findViewById<FrameLayout>(R.id.headerContainer)!!,
            root.findViewById<RecyclerView>(R.id.recommendationsRecyclerView)!!,
        )
    }
}
