/*
 * Wraps an inflated clip row binding. create inflates the row layout, and bind hands a row model
 * to that binding.
 */
package be.pellatix.podcast.ui.clip.list.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.CliplistItemBinding
import be.pellatix.podcast.model.Clip

/**
 * A row of a clip list, bound to a [CliplistViewHolderViewModel].
 */
class CliplistViewHolder(private val binding: CliplistItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Callback for a tapped clip; the clip passed may be null.
     */
    interface OnItemClickListener {
        fun onItemClick(clip: Clip?)
    }

    fun bind(model: CliplistViewHolderViewModel) {
        binding.model = model
    }

    companion object {
        /**
         * Inflates against the parent without attaching, because RecyclerView adds row views
         * itself; the parent still provides the layout params.
         */
        fun create(context: Context, viewroot: ViewGroup): CliplistViewHolder =
            CliplistViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cliplist_item, viewroot, false))
    }
}
