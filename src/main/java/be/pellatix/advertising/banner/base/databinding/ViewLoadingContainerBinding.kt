/*
 * Wraps the loading container's title, label and ad container views. inflate adds the merge
 * layout's views straight into the given parent and then binds that parent, so root is the
 * caller's own ViewGroup and no new view is created.
 */
package be.pellatix.advertising.banner.base.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import be.pellatix.advertising.banner.base.R

/**
 * View binding of layout/view_loading_container.xml (a merge layout: it inflates into its parent).
 */
class ViewLoadingContainerBinding private constructor(
    val root: ViewGroup,
    val adContainerTitleTextView: TextView,
    val adContainerLabelTextView: TextView,
    val adViewContainerLayout: ConstraintLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewLoadingContainerBinding {
            // Passing parent as the root attaches the merged children to it, which a merge layout
            // requires.
            inflater.inflate(R.layout.view_loading_container, parent)
            return bind(parent)
        }

        /**
         * root must be a ViewGroup that holds all three ids; otherwise the cast or a non-null
         * assertion throws.
         */
        fun bind(root: View): ViewLoadingContainerBinding = ViewLoadingContainerBinding(
            root as ViewGroup,
            root.findViewById<TextView>(R.id.adContainerTitleTextView)!!,
            root.findViewById<TextView>(R.id.adContainerLabelTextView)!!,
            root.findViewById<ConstraintLayout>(R.id.adViewContainerLayout)!!,
        )
    }
}
