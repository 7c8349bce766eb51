/*
 * Maps layout attributes onto this app's view setters so that layouts can bind images, playlists,
 * media connections and seekbar markers. The attribute "bind:imageUrl" is claimed by two adapters.
 * When a layout sets only the URL, the blurred loader runs. When it sets both the URL and
 * "bind:radius", data binding prefers loadImage, because that adapter consumes more attributes.
 * The "bind:mediaSessionConnection" attribute is overloaded by view class, and the binding
 * compiler picks the overload whose first parameter matches the view. Most adapters ignore null
 * values, so the view keeps whatever it had before.
 */
package be.pellatix.podcast.binding

import android.widget.ImageButton
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.extensions.setBlurredImageUrl
import be.pellatix.podcast.extensions.setImageUrl
import be.pellatix.podcast.ui.mediacontrols.MediaControls
import be.pellatix.podcast.ui.pip.PipView
import be.pellatix.podcast.ui.playlist.PlaylistView
import be.pellatix.podcast.ui.podcast.PodcastPlayerView
import be.pellatix.podcast.ui.view.MarkerSeekbar

object DataBindingAdapters {

    /**
     * Lets a binding expression that yields an Int resource id drive android:src on an ImageButton
     * through setImageResource.
     */
    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageResource(imageView: ImageButton, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("bind:imageUrl")
    @JvmStatic
    fun loadBlurredImage(view: ImageView, imageUrl: String?) {
        view.setBlurredImageUrl(imageUrl)
    }

    @BindingAdapter("bind:imageUrl", "bind:radius", requireAll = true)
    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?, radius: Float?) {
        // A null or blank URL returns early and leaves the current image in place, whereas the
        // blurred adapter forwards null to setBlurredImageUrl.
        if (imageUrl.isNullOrBlank()) return

        view.setImageUrl(imageUrl, radius)
    }

    @BindingAdapter("bind:programId")
    @JvmStatic
    fun setProgramId(view: PlaylistView, programId: String?) {
        view.setPlaylistId(programId)
    }

    @BindingAdapter("bind:clickListener")
    @JvmStatic
    fun setClickListener(view: PlaylistView, listener: PlaylistView.OnItemClickListener?) {
        // A null listener leaves any existing listener in place, so binding cannot clear it.
        listener?.let { view.setOnItemClickListener(it) }
    }

    @BindingAdapter("bind:mediaSessionConnection")
    @JvmStatic
    fun setMediaBrowserConnection(view: PodcastPlayerView, mediaSessionConnection: MediaBrowserConnection?) {
        mediaSessionConnection?.let { view.setMediaBrowserConnection(it) }
    }

    @BindingAdapter("bind:mediaSessionConnection")
    @JvmStatic
    fun setMediaBrowserConnection(view: PipView, mediaSessionConnection: MediaBrowserConnection?) {
        mediaSessionConnection?.let { view.setMediaBrowserConnection(it) }
    }

    @BindingAdapter("bind:mediaSessionConnection")
    @JvmStatic
    fun setMediaBrowserConnection(view: MediaControls, mediaSessionConnection: MediaBrowserConnection?) {
        mediaSessionConnection?.let { view.setMediaBrowserConnection(it) }
    }

    @BindingAdapter("bind:mediaSessionConnection")
    @JvmStatic
    fun setMediaBrowserConnection(view: PlaylistView, mediaSessionConnection: MediaBrowserConnection?) {
        mediaSessionConnection?.let { view.setMediaBrowserConnection(it) }
    }

    @BindingAdapter("markers")
    @JvmStatic
    fun setMarkers(view: MarkerSeekbar, markers: List<MarkerSeekbar.Marker>?) {
        // Null markers are skipped, so the seekbar keeps the markers it already had.
        markers?.let { view.setMarkers(it) }
    }
}
