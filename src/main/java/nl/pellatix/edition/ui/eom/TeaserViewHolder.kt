/*
 * Wraps one teaser item view and reports taps on it to the callbacks, passing whichever teaser was
 * last set.
 */
package nl.pellatix.edition.ui.eom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.eom.SlimTeaser

/**
 * Holds a [nl.pellatix.data.datamodel.eom.SlimTeaser] and takes care of dispatching onClick events
 */
internal class TeaserViewHolder(itemView: View, callbacks: SlimEditionCallbacks) : RecyclerView.ViewHolder(itemView) {
    private var teaser: SlimTeaser? = null

    init {
        itemView.setOnClickListener {
            // The teaser is read at click time, so rebinding needs no new listener; a null teaser
            // ignores the click.
            teaser?.let { callbacks.onTeaserSelected(it) }
        }
    }

    fun setTeaser(teaser: SlimTeaser?) {
        this.teaser = teaser
    }
}
