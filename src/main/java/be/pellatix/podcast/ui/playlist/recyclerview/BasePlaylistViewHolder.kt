/*
 * Common RecyclerView view holder base for playlist rows, holding one item view.
 */
package be.pellatix.podcast.ui.playlist.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BasePlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
