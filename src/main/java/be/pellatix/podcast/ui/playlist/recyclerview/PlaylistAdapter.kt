/*
 * Adapts ClipMediaData lists to playlist rows. Rows are diffed with ClipMediaData.diffCallback and
 * created through PlaylistViewHolder.create with the shared click listener. Partial rebinds can
 * update only a row's playback icon.
 */
package be.pellatix.podcast.ui.playlist.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import be.pellatix.podcast.ui.base.ClipMediaData

class PlaylistAdapter(private val itemClickedListener: (ClipMediaData) -> Unit) :
    ListAdapter<ClipMediaData, PlaylistViewHolder>(ClipMediaData.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder =
        PlaylistViewHolder.create(parent.context, parent, itemClickedListener)

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val clipMediaData = getItem(position)
        holder.bind(clipMediaData)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        val clipMediaData = getItem(position)
        val item = getItem(position)

        // An empty payload list means a full bind. Each payload equal to 1 only updates
        // playbackRes, and any other payload forces a full bind as well. For example, [1] just
        // updates the icon, while [1, "x"] updates it and then rebinds.
        var bound = payloads.isEmpty()

        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    1 -> {
                        holder.updatePlaybackRes(item.playbackRes)
                    }
                    else -> bound = true
                }
            }
        }

        if (bound) {
            holder.bind(clipMediaData)
        }
    }
}
