/*
 * Holds one media item's display fields and its playback resource, and supplies a shared DiffUtil
 * callback so list adapters can match rows by mediaId and spot playback-state changes.
 */
package be.pellatix.podcast.ui.base

import androidx.recyclerview.widget.DiffUtil

data class ClipMediaData(
    val mediaId: String,
    val title: String,
    val subTitle: String,
    val artUri: String,
    val playbackRes: Int,
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ClipMediaData>() {
            override fun areItemsTheSame(oldItem: ClipMediaData, newItem: ClipMediaData): Boolean {
                return oldItem.mediaId == newItem.mediaId
            }

            override fun areContentsTheSame(
                oldItem: ClipMediaData,
                newItem: ClipMediaData
            ): Boolean {
                return oldItem.mediaId == newItem.mediaId && oldItem.playbackRes == newItem.playbackRes
            }

            // Called only for items with the same mediaId whose contents differ; it returns
            // payload 1 when playbackRes changed, so a bind can update just that state, and null
            // otherwise.
            override fun getChangePayload(oldItem: ClipMediaData, newItem: ClipMediaData) =
                if (oldItem.playbackRes != newItem.playbackRes) 1 else null
        }
    }
}
