/*
 * Holds one playlist row's binding. bind installs a new PlaylistViewHolderViewModel for the item.
 * updatePlaybackRes changes playbackRes on the current model, whose setter then refreshes the
 * bound views.
 */
package be.pellatix.podcast.ui.playlist.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import be.pellatix.podcast.databinding.PlaylistItemBinding
import be.pellatix.podcast.ui.base.ClipMediaData

class PlaylistViewHolder(private val binding: PlaylistItemBinding, private val listener: (ClipMediaData) -> Unit) :
    BasePlaylistViewHolder(binding.root) {

    fun bind(clipMediaData: ClipMediaData) {
        binding.model = PlaylistViewHolderViewModel(clipMediaData, listener)
    }

    fun updatePlaybackRes(playbackRes: Int) {
        // If there is no model yet, or the model is of another type, the update is ignored.
        when (val viewModel = binding.model) {
            is PlaylistViewHolderViewModel -> viewModel.playbackRes = playbackRes
        }
    }

    companion object {
        fun create(context: Context, viewroot: ViewGroup, listener: (ClipMediaData) -> Unit): PlaylistViewHolder {
            return PlaylistViewHolder(PlaylistItemBinding.inflate(LayoutInflater.from(context), viewroot, false), listener)
        }
    }
}
